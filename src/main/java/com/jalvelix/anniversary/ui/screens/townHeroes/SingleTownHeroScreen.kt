/*
 * Shows one town's details and a list of related towns in a scrolling column, under a back-arrow
 * header and above navigation buttons. SingleTownHeroScreen turns the navigation controller into
 * two lambdas, and SingleTownHeroContent draws everything from the view model's state flows. An
 * effect that runs once on entry requests the town. On Success, the town's related list is pushed
 * back into the view model, and that list feeds the second section. On Error, the screen asks the
 * view model to show the error and sets a saved refresh flag. That flag lets a restored network
 * connection request the town again, and the error dialog's refresh button does the same.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RedTitleExtraBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Wires navigation into the content: "main screen" navigates to Destination.MainScreen, and "back"
 * pops the back stack. The header arrow and the "all towns" button both use the same back lambda.
 */
@Composable
fun SingleTownHeroScreen(
    viewModel: TownHeroesViewModel
) {
    // Read from a composition local, so an ancestor must provide the controller.
    val controller = LocalNavController.current

    SingleTownHeroContent(
        viewModel = viewModel,
        onLaunchMainScreen = {
            controller.navigate(route = Destination.MainScreen())
        },
        onLaunchBackStack = {
            controller.popBackStack()
        })
}

@Composable
fun SingleTownHeroContent(
    viewModel: TownHeroesViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit
) {

    // Number of columns given to RecommendedContent: 3 when isTablet() is true, otherwise 1.
    val TABLET_ITEMS_COUNT_WITH_PADDING = 3
    val HANDSET_ITEMS_COUNT_WITH_PADDING = 1

    // Each collectAsState recomposes this function when its flow emits, and .value takes the
    // current snapshot for this pass.
    val currentTownId = viewModel.currentTown.collectAsState().value
    val extendedTypography = LocalExtendedTypography.current
    val relatedTowns = viewModel.relatedTowns.collectAsState().value
    val singleTown = viewModel.singleTown.collectAsState().value

    val listState = rememberLazyListState()

    val showErrorDialog = viewModel.showErrorDialog.collectAsState().value

    // Saved across configuration changes. It is set true when singleTown composes as Error and
    // false when it composes as Success, and only the network effect reads it.
    var isNeedRefresh by rememberSaveable { mutableStateOf(false) }

    // Kept as State rather than unwrapped, so the effect key and its body read the same current
    // value.
    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()

    //при изменении проверки подключения к сети перезапросить данные
    LaunchedEffect(hasNetworkConnection.value) {
        // A request is made only when the connection is present and the last composed result was
        // Error. For example, going offline and back online after a successful load requests
        // nothing.
        if (hasNetworkConnection.value) {
            if (isNeedRefresh) {
                // Resets the error state first and then requests the town again, the same order
                // the error dialog uses.
                viewModel.resetError()
                viewModel.getSingleTown()
            }
        } else {
            // The offline branch only logs and does not retry.
            Log.d(
                "MyLog",
                "Нет подключения к сети"
            )
        }
    }


    val modifier = Modifier
        .windowInsetsPadding(WindowInsets.statusBars)

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getSingleTown()
    }

    // Tapping a related town changes currentTownId, and this effect then scrolls back to the first
    // item so the new town's details come into view.
    LaunchedEffect(key1 = currentTownId) {
        listState.animateScrollToItem(0)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            HeaderManager(
                type = Headers.HEADER_BACK_ARROW,
                onLaunchBackStack = onLaunchBackStack
            )
        }
    ) { values ->
        LazyColumn(
            modifier = Modifier
                .padding(values)
                .background(jalvelixColors.lightGray),
            state = listState
        ) {
            item {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                WhiteContentBox {
                    // The box holds a progress bar while loading, the town's content on success,
                    // and nothing on error.
                    when (singleTown) {
                        is ApiResult.Loading -> {
                            RoundProgressBar()
                        }

                        is ApiResult.Error -> {
                            // Runs while composing the Error branch. It requests the error dialog
                            // and marks that a refresh is needed, for the network effect to act on
                            // later.
                            viewModel.setShowError()
                            isNeedRefresh = true
                        }

                        is ApiResult.Success -> {
                            val town = singleTown.result
                            Log.d(
                                "MyLog",
                                "singleTown = ${singleTown.result.detail_text}"
                            )
                            // Runs each time the Success branch composes. It is what supplies
                            // relatedTowns for the second item.
                            viewModel.setRelatedTowns(town.related)
                            isNeedRefresh = false
                            RedTitleBig(extendedTypography, name = town.name)
                            // Shows the thumb.md image at a quarter of the available width,
                            // cropped, with space below it.
                            AsyncImage(
                                model = town.thumb.md,
                                contentDescription = stringResource(R.string.town_emblem),
                                modifier = Modifier
                                    .fillMaxWidth(0.25f)
                                    .padding(bottom = JalvelixTheme.dimens.size24),
                                contentScale = ContentScale.Crop
                            )
                            // The description goes through symbolsReplace as plain text, while
                            // detail_text is rendered as HTML by HtmlBlock below.
                            Text(
                                text = town.description.symbolsReplace(),
                                style = extendedTypography.heliosBold18,
                                color = jalvelixColors.darkGray,
                                modifier = Modifier
                                    .padding(bottom = JalvelixTheme.dimens.size24)
                            )
                            Box(modifier = Modifier.background(Color.White)) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    HtmlBlock(town.detail_text, extendedTypography)
                                }
                            }
                        }
                    }
                }
            }
            // Second section: a related-towns title, the related list and a button back to the
            // full list.
            item {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                WhiteContentBox {
                    RedTitleExtraBig(extendedTypography, stringResource(R.string.towns_hero))
                    Column {
                        // The Error branch is left empty, so on failure only the title and the
                        // button show.
                        when (relatedTowns) {
                            is ApiResult.Loading -> {
                                RoundProgressBar()
                            }

                            is ApiResult.Error -> {
                            }

                            is ApiResult.Success -> {
                                val heroList = relatedTowns.result
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Tapping an item sets the current town id and then requests
                                    // the town. The changed id also triggers the scroll-to-top
                                    // effect.
                                    RecommendedContent(
                                        items = heroList,
                                        itemContent = {
                                            TownHeroItem(
                                                townItem = it,
                                                onClickItem = {
                                                    viewModel.setCurrentTown(it.id)
                                                    viewModel.getSingleTown()
                                                })
                                        },
                                        columns =
                                        if (isTablet())
                                            TABLET_ITEMS_COUNT_WITH_PADDING
                                        else
                                            HANDSET_ITEMS_COUNT_WITH_PADDING
                                    )
                                }
                            }
                        }
                    }
                    // Space between the related-towns list and the "all towns" button.
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    // Uses the same back-stack pop as the header arrow.
                    NavigationButtonWithoutHorizontalPaddings(
                        name = stringResource(R.string.all_towns_hero),
                        onLaunchCallback = onLaunchBackStack
                    )
                }
            }
            // Last item: the main-screen button, with a spacer above and below it.
            item {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // Calls onLaunchMainScreen, which navigates forward to the main screen instead of
                // popping the back stack.
                NavigationButton(name = stringResource(R.string.on_main), onLaunchCallback = onLaunchMainScreen)
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }

        }

        // The dialog is composed only while the view model reports that an error should be shown.
        if (showErrorDialog) {
            // Created without a key, so it is seeded from showErrorDialog each time this block
            // enters composition. ErrorDialog receives the MutableState itself and can change it.
            val isShowing = remember { mutableStateOf(showErrorDialog) }
            // Its refresh button follows the same reset-then-request sequence as the network
            // effect.
            ErrorDialog(
                onClickRefreshButton = {
                    viewModel.resetError()
                    viewModel.getSingleTown()
                },
                isDialogVisible = isShowing
            )
        }
    }

}
