/*
 * Shows one town's details from a TownGloryViewModel, with a grid of related towns beneath, inside
 * a scrolling list under a back-arrow header. SingleTownGloryScreen reads the NavController from a
 * composition local and turns it into plain callbacks, so SingleTownGloryContent works only with
 * lambdas. The content collects the view model's flows for the current town, the single-town
 * result, the related-towns result, the error flag and network state. It redraws each section from
 * that section's ApiResult state. A load starts on first composition, again when the network
 * returns after a failed load, when a related town is tapped, and when the error dialog's refresh
 * button is pressed.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.MainContent
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Must run beneath a provider of LocalNavController. Back pops the stack, and the other two
 * callbacks push new destinations.
 */
@Suppress("UnusedPrivateMember")
@Composable
fun SingleTownGloryScreen(townGloryViewModel: TownGloryViewModel) {
    val navController = LocalNavController.current
    SingleTownGloryContent(
        viewModel = townGloryViewModel,
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchTownsGloryScreen = { navController.navigate(Destination.TownGloryScreen()) }
    )
}

/**
 * Gets the view model and navigation lambdas instead of a NavController, so the layout does not
 * depend on navigation setup.
 */
@Suppress("LongMethod", "ArrayPrimitive")
@Composable
fun SingleTownGloryContent(
    viewModel: TownGloryViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchTownsGloryScreen: () -> Unit
) {
    // The current town is read only as the key of the scroll effect. The two result states are
    // read through .value inside the list items.
    val currentTown by viewModel.currentTown.collectAsState()
    val typography = LocalExtendedTypography.current
    val relatedTowns = viewModel.relatedTowns.collectAsState()
    val singleTown = viewModel.singleTown.collectAsState()
    // Phones request 6 related towns and tablets 12. Together with columns below (2 or 4 per
    // row), both layouts get three full rows.
    val relatedTownsCount = if (isTablet()) {
        12
    } else {
        6
    }
    val listState = rememberLazyListState()
    val showErrorDialog = viewModel.showErrorDialog.collectAsState()
    // Saved across configuration changes. It becomes true while the town result is Error and false
    // on Success, and it decides whether a returning connection triggers a reload.
    var isNeedRefreshing by rememberSaveable { mutableStateOf(false) }
    val hasConnection by viewModel.hasNetworkConnection.collectAsState()
    // Restarts on first composition and on every change of hasConnection. For example, a load
    // fails offline, so the flag is true; when the network comes back the effect clears the error
    // and fetches again. If the last load succeeded, regaining the connection does nothing.
    LaunchedEffect(key1 = hasConnection) {
        if (hasConnection) {
            if (isNeedRefreshing) {
                viewModel.resetError()
                viewModel.getSingleTown(relatedTownsCount)
            }
        } else {
            // While offline it only writes a debug log and makes no request.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }
    // A constant key runs this once each time the screen enters composition, so the first load
    // uses the count chosen for this device.
    LaunchedEffect(key1 = Unit) {
        viewModel.getSingleTown(relatedTownsCount)
    }
    // Scroll back to the top whenever another town is selected
    LaunchedEffect(key1 = currentTown) {
        // Jumps without animation to the first item, which holds the town details. It also runs
        // once on first composition.
        listState.scrollToItem(index = 0)
    }
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            HeaderManager(
                type = Headers.HEADER_BACK_ARROW,
                onLaunchBackStack = onLaunchBackStack
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(jalvelixColors.lightGray),
                state = listState
            ) {
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    WhiteContentBox {
                        // Each ApiResult state draws its own content in the same white box.
                        // Loading shows a spinner, Error shows nothing, and Success shows the
                        // town.
                        when (val data = singleTown.value) {
                            is ApiResult.Loading -> {
                                RoundProgressBar()
                            }

                            is ApiResult.Error -> {
                                // These calls run during composition, so they repeat on every
                                // recomposition while the result stays Error. The view model's
                                // error flag opens the dialog at the bottom of the screen.
                                viewModel.setShowError()
                                isNeedRefreshing = true
                            }

                            is ApiResult.Success -> {
                                val town = data.result
                                // Passes the device type to the view model for the related list.
                                // Clearing the refresh flag stops a later reconnect from reloading
                                // a town that already loaded.
                                viewModel.setRelatedTowns(isTablet())
                                isNeedRefreshing = false
                                RedTitleBig(
                                    typography = typography,
                                    name = town.name
                                )
                                // Shows the small thumbnail at a fixed height. The full-screen
                                // callback is an empty lambda, so that action does nothing here.
                                ImageWithAspectRatio(
                                    imageUrl = town.thumb.sm,
                                    modifier = Modifier
                                        .height(JalvelixTheme.dimens.size100)
                                        .padding(bottom = JalvelixTheme.dimens.size24),
                                    onShowFullScreen = {}
                                )
                                // The short description is passed through symbolsReplace before
                                // display. The detail text is drawn separately by MainContent.
                                Text(
                                    text = town.description.symbolsReplace(),
                                    modifier = Modifier.padding(
                                        bottom = JalvelixTheme.dimens.size24
                                    ),
                                    color = jalvelixColors.darkGray,
                                    style = typography.heliosBold18
                                )
                                MainContent(
                                    content = town.detail_text,
                                    typography = typography
                                )
                            }
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    WhiteContentBox {
                        // While related towns are loading or have failed, the box holds only the
                        // navigation button below.
                        when (val data = relatedTowns.value) {
                            is ApiResult.Loading -> {}
                            is ApiResult.Error -> {}
                            is ApiResult.Success -> {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // A tapped tile becomes the current town and is fetched with
                                    // the same count. The currentTown change then restarts the
                                    // scroll effect, bringing the new details into view.
                                    RecommendedContent(
                                        items = data.result,
                                        itemContent = { townItem ->
                                            TownGloryItem(
                                                townItem = townItem,
                                                onClickItem = {
                                                    viewModel.setCurrentTown(townItem.id)
                                                    viewModel.getSingleTown(relatedTownsCount)
                                                }
                                            )
                                        },
                                        columns = if (isTablet()) {
                                            4
                                        } else {
                                            2
                                        }
                                    )
                                }
                            }
                        }
                        // Uses the all-towns label but calls onLaunchBackStack, which returns to
                        // the previous screen.
                        NavigationButtonWithoutHorizontalPaddings(
                            name = stringResource(R.string.all_town_glogy),
                            onLaunchCallback = onLaunchBackStack
                        )
                    }
                }
                // The last list item holds the main-screen button, with spacing above and below.
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    NavigationButton(
                        name = stringResource(R.string.on_main),
                        onLaunchCallback = onLaunchMainScreen
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                }
            }
            if (showErrorDialog.value) {
                // The dialog keeps its own visibility state, created from the flag when it first
                // appears. When the view model's flag turns false the dialog leaves composition
                // and that state is dropped, so the next error starts with fresh state. Refresh
                // clears the error and fetches the town again.
                ErrorDialog(
                    isDialogVisible = remember { mutableStateOf(showErrorDialog.value) },
                    onClickRefreshButton = {
                        viewModel.resetError()
                        viewModel.getSingleTown(relatedTownsCount)
                    }
                )
            }
        }
    )
}
