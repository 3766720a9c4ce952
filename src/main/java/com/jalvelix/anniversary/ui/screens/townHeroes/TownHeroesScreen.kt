/*
 * Shows the town heroes page: a page-info block, a list of towns loaded through the view model, a
 * button back to the main screen and an error dialog. Loading state comes from the view model's
 * flows, while local flags decide which failed part to request again. A part that fails is added
 * to the view model's unloaded list. When the network comes back, or the user presses refresh in
 * the dialog, each listed part name turns on its request flag and the view model's error is reset.
 * Tapping a town stores its id in the view model before navigating to the single-town screen.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun TownHeroesScreen(viewModel: TownHeroesViewModel) {
    val navController = LocalNavController.current

    // Navigation is wrapped into plain callbacks, so TownHeroesContent never touches the nav
    // controller itself.
    TownHeroesContent(
        viewModel = viewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchSingleTownScreen = { navController.navigate(Destination.SingleTownHeroScreen()) },
    )
}

@Composable
fun TownHeroesContent(
    viewModel: TownHeroesViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchSingleTownScreen: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val apiResult = viewModel.towns.collectAsState()
    val showErrorDialog = viewModel.showErrorDialog.collectAsState()
    val unLoadedList = viewModel.unloadedParts.collectAsState()
    // The request flags use remember rather than rememberSaveable, so they start at false again
    // after a configuration change.
    var shouldRequestPageData by remember { mutableStateOf(false) }
    var shouldRequestContentData by remember { mutableStateOf(false) }
    // Saved across configuration changes, so an Error result already recorded is not added to the
    // unloaded list a second time after recreation.
    var isRefreshing by rememberSaveable { mutableStateOf(false) }


    // Keyed on Unit, so the first load starts once when the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.getTownsList()
    }

    // Clearing isRefreshing here lets the Error branch record a failure of this new request.
    LaunchedEffect(shouldRequestContentData) {
        if (shouldRequestContentData) {
            isRefreshing = false
            viewModel.getTownsList()
        }
    }

    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()
    // Reruns on each connectivity change. The unloaded list holds part names compared with
    // partName, so a list of PAGE_INFO and CONTENT names sets both flags before the error is
    // reset.
    LaunchedEffect(hasNetworkConnection.value) {
        if (hasNetworkConnection.value) {
            if (unLoadedList.value.isNotEmpty()) {
                for (item in unLoadedList.value) {
                    if (item == ScreenPart.PAGE_INFO.partName) {
                        shouldRequestPageData = true
                    } else if (item == ScreenPart.CONTENT.partName) {
                        shouldRequestContentData = true
                    }
                }
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    Column(
        modifier = Modifier
            .background(jalvelixColors.lightGray)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

        WhiteContentBox {
            // On failure the flag drops to false, so a later true from reconnect or refresh is a
            // real change that PageContent sees as a new refresh request.
            PageContent(
                typography = typography,
                pageName = JalvelixPage.CITY_HEROES.pageName,
                isNeedRefresh = shouldRequestPageData,
                onError = {
                    shouldRequestPageData = false
                    viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                },
            )
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

        WhiteContentBox {
            RedTitleBig(name = stringResource(R.string.towns_hero), typography = typography)

            when (val result = apiResult.value) {
                is ApiResult.Error -> {
                    // Помечаем контент как незагруженный только один раз,
                    // isRefreshing не даёт повторять это при рекомпозиции.
                    if (!isRefreshing) {
                        // The effect keyed on this flag only fires when the value changes. Setting
                        // it to false first is what lets a later true start a new load.
                        shouldRequestContentData = false
                        viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
                        isRefreshing = true
                    }
                }

                is ApiResult.Loading -> {
                    RoundProgressBar()
                }

                is ApiResult.Success -> {
                    val townList = result.result
                    Log.d("MyLog", "townList = $townList")

                    // Tablets get three columns, other devices one. A click saves the town id in
                    // the view model before calling the navigation callback.
                    RecommendedContent(
                        items = townList,
                        itemContent = { item ->
                            TownHeroItem(
                                townItem = item,
                                onClickItem = {
                                    viewModel.setCurrentTown(item.id)
                                    onLaunchSingleTownScreen()
                                }
                            )
                        },
                        columns = if (isTablet()) 3 else 1
                    )
                }
            }
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        NavigationButton(
            name = stringResource(R.string.on_main),
            onLaunchCallback = {
                onLaunchMainScreen()
            }
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

        if (showErrorDialog.value) {
            // Seeded from the flow and remembered only while showErrorDialog stays true, so each
            // new error composes a fresh, visible dialog.
            val openDialog = remember { mutableStateOf(showErrorDialog.value) }

            ErrorDialog(
                isDialogVisible = openDialog,
                onClickRefreshButton = {
                    // Помечаем незагруженные части для повторного запроса.
                    if (unLoadedList.value.isNotEmpty()) {
                        Log.d("MyLog", "current unloadedList = ${unLoadedList.value}")
                        // Uses the same mapping as the reconnect effect: each stored part name
                        // sets its request flag, and then viewModel.resetError is called.
                        for (item in unLoadedList.value) {
                            if (item == ScreenPart.PAGE_INFO.partName) {
                                shouldRequestPageData = true
                            } else if (item == ScreenPart.CONTENT.partName) {
                                shouldRequestContentData = true
                            }
                        }
                        viewModel.resetError()
                    }
                }
            )
        }

    }
}
