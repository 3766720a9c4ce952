/*
 * Lays out the stars screen: a box filled by the map view, with four buttons in its corners on
 * top. Each button forwards its click to a callback, to the view model or to the map. After the
 * box it installs the user-location effect and requests location permission.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.SquareTextWhiteButton
import com.jalvelix.anniversary.ui.components.SquareWhiteButton
import com.jalvelix.anniversary.ui.components.map.YandexMapView
import com.jalvelix.anniversary.ui.location.RequestLocationPermission
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StarsContentOverlay(
    paddingValues: PaddingValues,
    viewModel: StarsViewModel,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsAboutScreen: () -> Unit,
    yandexMapView: YandexMapView
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory returns the caller's map view rather than creating one, so the embedded view
        // is the same instance the location button acts on; update does nothing.
        AndroidView(
            modifier = Modifier,
            factory = { yandexMapView },
            update = { view -> }
        )

        // Box draws its children in order, so this button and the later ones render above the map.
        SquareWhiteButton(
            iconDrawable = R.drawable.ic_arrow_back,
            arrangement = Arrangement.End,
            modifier = Modifier
                .padding(JalvelixTheme.dimens.size16)
                .background(jalvelixColors.white)
                .align(Alignment.TopStart),
            onClick = onLaunchBackStack
        )

        // Opens notifications by changing the view model's modal state, not by navigating.
        SquareWhiteButton(
            iconDrawable = R.drawable.ic_notificate,
            arrangement = Arrangement.End,
            modifier = Modifier
                .padding(JalvelixTheme.dimens.size16)
                .background(jalvelixColors.white)
                .align(Alignment.TopEnd),
            onClick = {
                viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_NOTIFICATIONS)
            }
        )

        // The second bottom padding comes after alignment and lifts this button a further size60
        // above the bottom edge; background comes last, so it covers only the button and not the
        // padding.
        SquareWhiteButton(
            iconDrawable = R.drawable.ic_location,
            arrangement = Arrangement.End,
            modifier = Modifier
                .padding(JalvelixTheme.dimens.size16)
                .align(Alignment.BottomEnd)
                .padding(bottom = JalvelixTheme.dimens.size60)
                .background(jalvelixColors.white),
            onClick = {
                yandexMapView.showUserLocation()
            }
        )

        SquareTextWhiteButton(
            text = "О ПРОЕКТЕ",
            arrangement = Arrangement.End,
            modifier = Modifier
                .padding(JalvelixTheme.dimens.size16)
                .align(Alignment.BottomStart)
                .padding(bottom = JalvelixTheme.dimens.size60)
                .background(jalvelixColors.white),
            onClick = onLaunchStarsAboutScreen
        )
    }

    SetUserLocation(viewModel)

    // Only a grant reaches the view model; denial and revocation have no effect here.
    RequestLocationPermission(
        onPermissionGranted = {
            viewModel.setPermissionGranted()
        },
        onPermissionDenied = {},
        onPermissionsRevoked = {}
    )
}
