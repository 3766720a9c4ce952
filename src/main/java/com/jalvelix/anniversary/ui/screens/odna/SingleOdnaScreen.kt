/*
 * Shows the detail page for one Odna entry. SingleOdnaScreen turns the navigation controller into
 * callbacks, and SingleOdnaContent collects the view model's flows into a lazy list with three
 * items: the loaded entry, its related entries, and a button to the main screen. The entry is
 * requested on first composition, again when a related entry is tapped, and after the network
 * returns if the last load ended in Error. The isNeedRefreshing flag links the load result to the
 * network effect: an error sets it and a success clears it. An error dialog sits over the list
 * while showErrorDialog is true.
 */
package com.jalvelix.anniversary.ui.screens.odna

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RedTitleExtraBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun SingleOdnaScreen(viewModel: OdnaViewModel) {
    val navController = LocalNavController.current

    // The content composable only receives lambdas. The top bar's back action pops the back stack,
    // and the bottom button navigates to the main screen.
    SingleOdnaContent(
        viewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchOneScreen = { navController.navigate(Destination.OdnaScreen()) },
    )
}

@Composable
fun SingleOdnaContent(
    viewModel: OdnaViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchOneScreen: () -> Unit,
) {
    val currentOneId by viewModel.currentOdna.collectAsState()
    val context = LocalContext.current
    val typography = LocalExtendedTypography.current
    val relatedList by viewModel.relatedOdnaList.collectAsState()
    val odnaData by viewModel.singleOdna.collectAsState()
    val listState = rememberLazyListState()
    val errorState by viewModel.showErrorDialog.collectAsState()
    // Saved with rememberSaveable so it survives configuration changes. It is true only while the
    // most recent single-entry result was Error.
    val isNeedRefreshing = rememberSaveable { mutableStateOf(false) }
    val isNetworkAvailable by viewModel.hasNetworkConnection.collectAsState()

    // Keyed on connectivity, so it reruns each time the flag flips. For example, a load fails
    // while offline, which sets the flag to true. When the network returns, the error is reset and
    // the entry is requested again. If the last load succeeded, reconnecting does nothing, and
    // losing the network only logs.
    LaunchedEffect(isNetworkAvailable) {
        if (isNetworkAvailable) {
            if (isNeedRefreshing.value) {
                viewModel.resetError()
                viewModel.getSingleOdna()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // The Unit key runs this once each time the content enters composition, loading whichever
    // entry is current.
    LaunchedEffect(Unit) {
        viewModel.getSingleOdna()
    }

    // Returns the list to its top whenever the current id changes, so a newly selected entry is
    // seen from its title. It also runs once on first composition.
    LaunchedEffect(currentOneId) {
        listState.animateScrollToItem(0)
    }

    Scaffold(topBar = {
        SingleItemScreenTopBar { onLaunchBackStack() }
    }) {
        LazyColumn(
            modifier = Modifier
                .padding(it)
                .background(jalvelixColors.lightGray),
            state = listState
        ) {
            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                WhiteContentBox {
                    when (val odna = odnaData) {
                        is ApiResult.Loading -> RoundProgressBar()
                        is ApiResult.Error -> {
                            // Nothing is drawn for an error; the dialog is driven by errorState
                            // instead. This only arms the network effect to retry.
                            isNeedRefreshing.value = true
                        }

                        is ApiResult.Success -> {
                            val singleOdna = odna.result
                            // Pushes the loaded entry's related entries into the view model; the
                            // second list item reads them back through relatedOdnaList. The call
                            // sits in composition, so it repeats whenever this branch recomposes
                            // with a Success value.
                            viewModel.setRelatedOdnaList(singleOdna.related)
                            // Clearing the flag keeps a later reconnection from refetching an
                            // entry that already loaded.
                            isNeedRefreshing.value = false
                            Log.d("MyLog", "singleOdna = $singleOdna")
                            RedTitleBig(typography, singleOdna.name)
                            Text(
                                text = singleOdna.description.symbolsReplace(),
                                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                color = jalvelixColors.darkGray,
                                style = typography.heliosBold18
                            )
                            Box(
                                contentAlignment = Alignment.TopStart,
                                modifier = Modifier.background(Color.White)
                            ) {
                                Column(verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16)) {
                                    // The detail text is rendered by HtmlBlock inside a column
                                    // that spaces its children by size16.
                                    HtmlBlock(singleOdna.detailText, typography)
                                }
                            }

                            ShareBlock(typography, singleOdna.name, context = context)
                        }
                    }
                }
            }

            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))

                WhiteContentBox {
                    // Связанные Одна
                    RedTitleExtraBig(
                        typography,
                        stringResource(R.string.odna),
                    )
                    Column {
                        // A related-list error leaves the area under the heading empty; only
                        // Loading and Success draw anything.
                        when (val related = relatedList) {
                            is ApiResult.Loading -> RoundProgressBar()
                            is ApiResult.Error -> {
                            }

                            is ApiResult.Success -> {
                                val relatedItems = related.result
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    // The last argument sets the item count passed to
                                    // RecommendedContent: 3 on tablets, 1 otherwise. Each related
                                    // entry is drawn as an OdnaItem, and its click reports the
                                    // tapped id.
                                    RecommendedContent(
                                        relatedItems,
                                        { odnaItem ->
                                            OdnaItem(odnaItem) { odnaId ->
                                                viewModel.setCurrentOne(odnaId)
                                                // Runs after setCurrentOne, so the request is made
                                                // only once the tapped id has been set.
                                                viewModel.getSingleOdna()
                                            }
                                        },
                                        if (isTablet()) 3 else 1
                                    )
                                }
                            }
                        }
                    }
                }
            }

            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                NavigationButton(name = stringResource(R.string.on_main), onLaunchCallback = { onLaunchMainScreen() })
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }
        }

        // The dialog's visibility state is remembered with no key, so it starts as true when this
        // block enters. It is discarded when errorState turns false, and starts fresh on the next
        // error. Refresh clears the error flag and repeats the load.
        if (errorState) {
            val isShowError = remember { mutableStateOf(errorState) }
            ErrorDialog(
                onClickRefreshButton = {
                    viewModel.resetError()
                    viewModel.getSingleOdna()
                },
                isDialogVisible = isShowError
            )
        }
    }
}
