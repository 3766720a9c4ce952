/*
 * Builds the town-glory screen as a lazy column with a page-info block, a towns list and a button
 * back to the main screen, all driven by state from TownGloryViewModel. Failed loads are recorded
 * in the view model's unloaded-parts list. That list is turned into the local request flags either
 * when the network returns or when the user taps refresh in the error dialog. Each flag, once
 * true, triggers a reload of its own part through an effect or through the isNeedRefresh parameter
 * of PageContent.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun TownGloryScreen(viewModel: TownGloryViewModel) {

    // Both navigation lambdas capture this controller, so the content composable only receives
    // plain callbacks.
    val navController = LocalNavController.current

    TownGloryContent(
        viewModel = viewModel,
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchSingleTownScreen = {
            navController.navigate(Destination.SingleTownGloryScreen())
        }
    )
}

@Composable
fun TownGloryContent(
    viewModel: TownGloryViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchSingleTownScreen: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val items = viewModel.items
    // These are collected as Compose state so that each emission recomposes the screen and
    // restarts the effects keyed on them.
    val showErrorDialog = viewModel.showErrorDialog.collectAsState()
    val unloadedList = viewModel.unloadedParts.collectAsState()
    // The request flags use plain remember, so they reset to false when the activity is recreated;
    // only isRefreshing is saveable.
    val shouldRequestPageData = remember { mutableStateOf(false) }
    val shouldRequestContentData = remember { mutableStateOf(false) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val listState = viewModel.listState
    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()

    // When the connection comes back, re-request every part that failed to load
    LaunchedEffect(hasNetworkConnection.value) {
        // The effect runs only when the connection value changes. If the list is ["PAGE_INFO"
        // part, "CONTENT" part], both flags become true before resetError is called.
        if (hasNetworkConnection.value) {
            if (unloadedList.value.isNotEmpty()) {
                unloadedList.value.forEach {
                    if (it == ScreenPart.PAGE_INFO.partName) {
                        shouldRequestPageData.value = true
                    } else if (it == ScreenPart.CONTENT.partName) {
                        shouldRequestContentData.value = true
                    }
                }
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            shouldRequestContentData.value = false
            viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
        }
    }

    // The effect is keyed on the flag's value, so setting it to true while it is already true does
    // nothing. That is why the error paths reset it to false first.
    LaunchedEffect(shouldRequestContentData.value) {
        Log.d("MyLog", "shouldRequestContentData = ${shouldRequestContentData.value}")
        if (shouldRequestContentData.value) {
            isRefreshing.value = false
            viewModel.getTownsList()
        }
    }


    LazyColumn(
        modifier = Modifier
            .background(jalvelixColors.lightGray)
    ) {


        // Stable item keys keep each block's remembered state tied to that block when the column
        // recomposes.
        item(key = "page info") {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            WhiteContentBox {
                // A reload is driven by shouldRequestPageData; the error callback clears that flag
                // and records page info as unloaded.
                PageContent(
                    typography = typography,
                    pageName = JalvelixPage.CITY_GLORY.pageName,
                    isNeedRefresh = shouldRequestPageData.value,
                    onError = {
                        shouldRequestPageData.value = false
                        viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                    }
                )
            }

        }

        item(key = "towns of glory") {

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            WhiteContentBox {

                RedTitleBig(
                    typography = typography,
                    name = stringResource(R.string.town_glory)
                )


                // The list's own error button calls getTownsList directly and does not go through
                // the content request flag.
                TownList(
                    towns = items,
                    viewModel = viewModel,
                    onClickErrorButton = {
                        viewModel.getTownsList()
                    },
                    onLaunchSingleTownGloryScreen = { id ->
                        viewModel.setCurrentTown(id)
                        onLaunchSingleTownScreen()
                    }
                )
            }

        }


        item {

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            NavigationButton(
                name = stringResource(R.string.on_main),
                onLaunchCallback = { onLaunchMainScreen() }
            )

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))


        }
    }


    if (showErrorDialog.value) {

        // The state is seeded once from the flow value and kept while this branch stays composed.
        // ErrorDialog receives it as a MutableState, so it can change the visibility itself.
        val state = remember { mutableStateOf(showErrorDialog.value) }

        ErrorDialog(
            onClickRefreshButton = {
                if (unloadedList.value.isNotEmpty()) {
                    Log.d("MyLog", "current unloadedList = ${unloadedList.value}")
                    unloadedList.value.forEach {
                        if (it == ScreenPart.PAGE_INFO.partName) {
                            shouldRequestPageData.value = true
                        } else if (it == ScreenPart.CONTENT.partName) {
                            shouldRequestContentData.value = true
                        }
                    }
                    viewModel.resetError()
                }

            },
            isDialogVisible = state
        )
    }


}
