/*
 * Shows a horizontally paged block of odna items on the main screen, using the list and pagination
 * state held by OdnaViewModel. Effects load the list on first composition and again whenever
 * isNeedRefresh becomes true, and report an ERROR state through isGetError. The block and its
 * trailing spacer are drawn only while the item list is non-empty, so an empty or failed load
 * leaves no gap. Tapping an item stores its id in the view model, then launches the single-item
 * screen.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun OdnaModule(
    typography: ExtendedTypography,
    onLaunchOdnaScreen: () -> Unit,
    isNeedRefresh: Boolean,
    viewModel: OdnaViewModel,
    onLaunchSingleOdnaScreen: () -> Unit,
    isGetError: () -> Unit,
) {

    val odnaList = viewModel.items
    val listState = viewModel.listState

    // Keyed on listState, so this re-runs on every state change and calls isGetError once each
    // time the state turns to ERROR.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) isGetError()
    }

    LaunchedEffect(isNeedRefresh) {
        // The effect also re-runs when the flag goes back to false, so the check stops a reload
        // then.
        if (isNeedRefresh)  viewModel.getOdnaList()
    }

    // The Unit key makes this run only when the module enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.getOdnaList()
    }

    if (odnaList.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography,
                title = stringResource(R.string.odna),
                contentDescription = stringResource(R.string.switch_to_movie_screen),
                onClick = onLaunchOdnaScreen,
            )

            MainScreenPager(
                itemList = odnaList,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = { viewModel.getOdnaList() },
            ) { odnaItem ->
                MainOdnaItem(odnaItem) { odnaId ->
                    viewModel.setCurrentOne(odnaId)
                    // Called after setCurrentOne so the chosen id is already stored when the
                    // screen opens.
                    onLaunchSingleOdnaScreen()
                }
            }
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
