/*
 * Shows the detail page for a single town hero, chosen by id. The public screen reads the
 * navigation controller and hands a back-pop callback to the content composable. The content
 * collects the view model's state flows and requests the town once on entry. It draws the page
 * according to the current ApiResult and scrolls to the top whenever currentTown changes. After a
 * failed load it shows an error dialog and remembers that a reload is needed, so the request is
 * repeated when the network comes back.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Screen-level entry point that ties the content to navigation. The back action is passed in, so
 * the content itself never touches the nav controller.
 */
@Composable
fun RecommendedSingleTownHeroScreen(
    viewModel: TownHeroesViewModel,
    townId: String
) {
    // LocalNavController must be provided by an ancestor composable, or there is no controller to
    // pop.
    val navController = LocalNavController.current
    RecommendedSingleTownHeroContent(
        viewModel = viewModel,
        townId = townId,
        onLaunchBackStack = {
            navController.popBackStack()
        }
    )
}

@Composable
fun RecommendedSingleTownHeroContent(
    townId: String,
    viewModel: TownHeroesViewModel,
    onLaunchBackStack: () -> Unit
) {
    val currentTown by viewModel.currentTown.collectAsState()
    val typography = LocalExtendedTypography.current
    val relatedTowns by viewModel.relatedTowns.collectAsState()
    val singleTownApiResult by viewModel.singleTown.collectAsState()
    val listState = rememberLazyListState()
    val showErrorDialog by viewModel.showErrorDialog.collectAsState()
    // rememberSaveable keeps this flag across configuration changes, so a pending retry survives a
    // rotation. The Error branch sets it to true and the Success branch clears it.
    var isNeedRefreshing by rememberSaveable { mutableStateOf(false) }
    val hasNetwork by viewModel.hasNetworkConnection.collectAsState()

    // Reload after a failed request once the network is available again
    LaunchedEffect(hasNetwork) {
        // The effect restarts each time hasNetwork changes, but it reloads only when the network
        // is present and the last result was an error. For example, a load fails while offline and
        // the flag becomes true; when hasNetwork turns true, resetError runs and the load is
        // issued again.
        if (hasNetwork) {
            if (isNeedRefreshing) {
                viewModel.resetError()
                // The retry goes through getSingleTown, not the id-based call used on first entry.
                viewModel.getSingleTown()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // The Unit key runs this once per entry into composition. townId must be a decimal integer
    // string, or toInt throws NumberFormatException.
    LaunchedEffect(Unit) {
        viewModel.getSingleTownById(townId.toInt())
    }

    // This also runs on the first composition. Afterwards, each new currentTown value scrolls the
    // list back to its first item, so a newly shown town starts at the top.
    LaunchedEffect(currentTown) {
        listState.animateScrollToItem(0)
    }

    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            HeaderManager(
                type = Headers.HEADER_BACK_ARROW,
                onLaunchBackStack = { onLaunchBackStack() }
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .background(jalvelixColors.lightGray),
                state = listState
            ) {
                // The whole page is one lazy item, so the LazyColumn scrolls it as a single block.
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    WhiteContentBox {
                        // Copying the delegated state into a local val lets the when branches
                        // smart-cast it to Loading, Error or Success.
                        when (val singleTown = singleTownApiResult) {
                            is ApiResult.Loading -> {
                                RoundProgressBar()
                            }

                            is ApiResult.Error -> {
                                // This branch draws nothing itself. It asks the view model to
                                // raise showErrorDialog, which shows the dialog below, and marks
                                // that a reload is needed. Both calls run again each time this
                                // branch recomposes.
                                viewModel.setShowError()
                                isNeedRefreshing = true
                            }

                            is ApiResult.Success -> {
                                val data = singleTown.result
                                Log.d("MyLog", "singleTown = ${data.detail_text}")
                                // The related entries from the loaded town are passed to the view
                                // model, which updates its relatedTowns state.
                                viewModel.setRelatedTowns(data.related)
                                // Clearing the flag stops the network-return effect from reloading
                                // data that already loaded.
                                isNeedRefreshing = false
                                RedTitleBig(typography = typography, data.name)
                                // The emblem takes a quarter of the available width and is cropped
                                // to fit.
                                AsyncImage(
                                    modifier = Modifier
                                        .fillMaxWidth(0.25f)
                                        .padding(bottom = JalvelixTheme.dimens.size24),
                                    model = data.thumb.md,
                                    contentDescription = stringResource(id = R.string.town_emblem),
                                    contentScale = ContentScale.Crop
                                )
                                // The description goes through symbolsReplace and is shown as
                                // plain text. detail_text is instead rendered as HTML below.
                                val parsedHtmlContent = data.description.symbolsReplace()
                                Text(
                                    text = parsedHtmlContent,
                                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                    style = typography.heliosBold18,
                                    color = jalvelixColors.darkGray
                                )
                                Box(
                                    modifier = Modifier.background(Color.White),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(
                                            JalvelixTheme.dimens.size16
                                        ),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        HtmlBlock(
                                            htmlText = data.detail_text,
                                            typography = typography
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (showErrorDialog) {
                // remember creates this state once while the dialog block is in composition,
                // starting as true. ErrorDialog gets the MutableState so it can hide itself. When
                // showErrorDialog turns false, the block leaves composition and the state is
                // dropped, so the next error starts fresh.
                val dialogState = remember { mutableStateOf(showErrorDialog) }
                // Refresh follows the same order as the network-return path: clear the error
                // first, then issue the load again.
                ErrorDialog(
                    onClickRefreshButton = {
                        viewModel.resetError()
                        viewModel.getSingleTown()
                    },
                    isDialogVisible = dialogState
                )
            }
        }
    )
}
