/*
 * Shows a scrollable list of parades under a collapsing header, and swaps the whole page for a
 * movie dialog when an item is tapped. ParadeScreen only turns navigation into callbacks, while
 * ParadesContent reads the view model's state flows and drives loading through LaunchedEffect
 * blocks. A first load runs on entry. When pagination reports ERROR, the content part is recorded
 * as unloaded. When the network returns or the user presses refresh in the error dialog, each
 * unloaded part raises a request flag and the error is reset, so the flag's effect calls
 * getParadeList again.
 */
package com.jalvelix.anniversary.ui.screens.parades

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.movies.MovieDialog
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior
import com.jalvelix.anniversary.R

@Composable
fun ParadeScreen(
    viewModel: ParadeViewModel,
) {
    // The controller comes from a composition local, so this screen must sit inside a tree that
    // provides LocalNavController.
    val navController = LocalNavController.current

    // Navigation is resolved here so ParadesContent only receives plain lambdas.
    ParadesContent(
        viewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() }
    )
}

@Composable
fun ParadesContent(
    viewModel: ParadeViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit
) {
    val paradeList = viewModel.items
    val movieLink by viewModel.movieLink.collectAsState()
    var shouldRequestPageData by rememberSaveable { mutableStateOf(false) }
    var shouldRequestContentData by rememberSaveable { mutableStateOf(false) }
    val listState = viewModel.listState
    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()
    val unloadedList by viewModel.unloadedParts.collectAsState()
    val showError by viewModel.showErrorDialog.collectAsState()
    val typography = LocalExtendedTypography.current
    var showDialog by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    val toolbarState = rememberSaveable { mutableStateOf(ToolbarSettings()) }
    val scrollBehavior = rememberToolbarScrollBehavior()

    // The list opens at the index kept in the view model. The check below runs on every
    // recomposition and writes the current index back, so returning to the screen restores the
    // scroll position.
    val lazyListState = rememberLazyListState(viewModel.firstVisibleItemIndex)
    if (lazyListState.firstVisibleItemIndex != viewModel.firstVisibleItemIndex) {
        viewModel.firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
    }

    // Runs on every pagination state change, but only ERROR acts: it clears the content flag and
    // records CONTENT as unloaded.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            shouldRequestContentData = false
            viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
        }
    }
    // Keyed on Unit, so it loads once each time this composable enters composition.
    LaunchedEffect(Unit) {
        viewModel.getParadeList()
    }
    LaunchedEffect(shouldRequestContentData) {
        if (shouldRequestContentData) viewModel.getParadeList()
    }
    // получаем данные о подключении
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            //если несколько частей экрана не загрузились
            if (unloadedList.isNotEmpty()) {
                for (part in unloadedList) {
                    // Entries are matched against partName values, so the unloaded list holds part
                    // names rather than ScreenPart values; unknown names are ignored.
                    when (part) {
                        ScreenPart.PAGE_INFO.partName -> shouldRequestPageData = true
                        ScreenPart.CONTENT.partName -> shouldRequestContentData = true
                    }
                }
                // The error is reset only when something was actually pending.
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    /**
     * Show the movie dialog or the page content
     */
    if (showDialog) {
        // The dialog replaces the scaffold entirely. Closing it clears showDialog and the list
        // reappears, and since lazyListState is remembered above this branch, the list keeps its
        // position.
        MovieDialog(movieLink) { showDialog = false }
    } else {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                HeaderManager(
                    title = stringResource(R.string.parades_victory),
                    type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                    behavior = scrollBehavior,
                    onLaunchBackStack = { onLaunchBackStack() },
                )
            },
            content = { padding ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .background(jalvelixColors.lightGray),
                    state = lazyListState,
                ) {
                    item {
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    }
                    item {
                        WhiteContentBox {
                            // The title is hidden while there are no items, leaving only
                            // ParadeList inside the box.
                            if (paradeList.isNotEmpty()) {
                                RedTitleBig(
                                    typography,
                                    name = stringResource(R.string.parades)
                                )
                            }
                            // The item click stores the movie link before raising showDialog, so
                            // the dialog branch receives the chosen item's link.
                            Column {
                                /**
                                 * Content list
                                 */
                                ParadeList(
                                    paradeList,
                                    viewModel,
                                    onClickErrorButton = { viewModel.getParadeList() },
                                    onLaunchSingleParadeClick = { item ->
                                        viewModel.setMovieLink(item)
                                        showDialog = true
                                    },
                                )
                            }
                        }
                    }
                    //кнопка на главную
                    item {
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
                        NavigationButton(
                            name = stringResource(R.string.on_main),
                            onLaunchCallback = { onLaunchMainScreen() }
                        )
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    }
                }
            }
        )

        /**
         * Dialog for notifying about content problems (no internet etc)
         */
        if (showError) {
            // This local state shadows the outer showDialog. It is seeded from showError and
            // remembered while this branch stays composed, and it is passed as MutableState so
            // ErrorDialog can change its own visibility.
            var showDialog = remember { mutableStateOf(showError) }

            ErrorDialog(isDialogVisible = showDialog, onClickRefreshButton = {
                if (unloadedList.isNotEmpty()) {
                    Log.d("MyLog", "current unloadedList = $unloadedList")

                    // Uses the same part-name mapping as the connectivity effect, so refresh and
                    // reconnect take the same reload path.
                    for (part in unloadedList) when (part) {
                        ScreenPart.PAGE_INFO.partName -> shouldRequestPageData = true
                        ScreenPart.CONTENT.partName -> shouldRequestContentData = true
                    }

                    viewModel.resetError()
                }

            })
        }
    }
}
