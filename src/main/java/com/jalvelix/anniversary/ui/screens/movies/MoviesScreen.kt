/*
 * Shows the movies screen: MoviesScreen turns navigation into plain callbacks, and MoviesContent
 * lays out a scaffold with a scrolling header, a page-info block, the movie list and a button back
 * to the main screen. Loading runs through the view model. The list is requested on first
 * composition when it is empty, and each part that fails is added to the view model's unloaded
 * list as its ScreenPart name. Two local flags, callPageData and callContentData, start reloads.
 * They are set when the network comes back or when the error dialog's refresh is pressed, and
 * cleared again when a part is recorded as unloaded.
 */
package com.jalvelix.anniversary.ui.screens.movies

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun MoviesScreen(viewModel: MoviesViewModel) {
    // MoviesContent gets only lambdas, so it needs no navigation controller of its own.
    val navController = LocalNavController.current

    MoviesContent(
        viewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchSingleMovieScreen = { navController.navigate(Destination.SingleMovieScreen()) }
    )
}

@Composable
fun MoviesContent(
    viewModel: MoviesViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleMovieScreen: () -> Unit
) {

    val items = viewModel.items

    val typography = LocalExtendedTypography.current

    val scrollBehavior = rememberToolbarScrollBehavior()

    val showErrorDialog = viewModel.showErrorDialog.collectAsState()

    val unloadedList = viewModel.unloadedParts.collectAsState()

    // Reloads rely on these flags changing value. LaunchedEffect and PageContent react only to a
    // change, so a flag left true would make the next retry a no-op. That is why each failure path
    // sets its flag back to false.
    var callPageData by remember { mutableStateOf(false) }
    var callContentData by remember { mutableStateOf(false) }

    val state = viewModel.listState

    // This effect reruns each time listState changes. On ERROR it clears callContentData, so a
    // later true is seen as a change. It also records CONTENT as unloaded, so the reconnect and
    // refresh handlers know to retry it.
    LaunchedEffect(state) {
        if (state == PaginationState.ERROR) {
            callContentData = false
            viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
        }
    }


    // The Unit key means this runs once each time the screen enters composition. If the view model
    // still holds items, no request is made.
    LaunchedEffect(Unit) {
        if (items.isEmpty()) {
            viewModel.getMovieList()
        }
    }

    // The first run, with the flag false, does nothing. A request is made only when a retry
    // handler flips the flag to true.
    LaunchedEffect(callContentData) {
        if (callContentData) {
            viewModel.getMovieList()
        }
    }

    Log.d("MyLog", "unloadedList = ${unloadedList.value}")

    val hasInternetConnection = viewModel.hasNetworkConnection.collectAsState()

    // Once the connection is back, request again every part that failed to load
    LaunchedEffect(hasInternetConnection.value) {
        // The unloaded list holds part names, not enum values, so entries are compared to
        // partName. For example, if the list holds only the PAGE_INFO name, only callPageData
        // becomes true and the movie list is not fetched again.
        if (hasInternetConnection.value) {
            if (unloadedList.value.isNotEmpty()) {
                unloadedList.value.forEach {
                    if (it == ScreenPart.PAGE_INFO.partName) callPageData = true
                    else if (it == ScreenPart.CONTENT.partName) callContentData = true
                }
                // This is called only when something was pending, after the flags are set, so the
                // retries are already scheduled when the error state is cleared.
                viewModel.resetError()
            }
        } else Log.d("MyLog", "Нет подключения к сети")

    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            HeaderManager(
                type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                title = stringResource(R.string.movies),
                behavior = scrollBehavior,
                onLaunchBackStack = { onLaunchBackStack() }
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(jalvelixColors.lightGray)
            ) {
                item { Spacer(Modifier.height(8.dp)) }
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                            .background(jalvelixColors.white)
                            .padding(JalvelixTheme.dimens.size16),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // callPageData is passed as isNeedRefresh, so the block reloads when a
                        // retry handler sets it.
                        PageContent(
                            typography = typography,
                            pageName = JalvelixPage.MOVIES.pageName,
                            isNeedRefresh = callPageData,
                            showBigTitle = false
                        ) {
                            // The trailing callback clears the flag so a later retry can set it
                            // again. It also records PAGE_INFO as unloaded.
                            callPageData = false
                            viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                        }
                    }
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                }

                item {
                    WhiteContentBox {
                        // The title is hidden while the list is empty, which covers the time
                        // before the first load and the time after a failed one.
                        if (items.isNotEmpty()) {
                            RedTitleBig(
                                typography = typography,
                                name = stringResource(R.string.movies)
                            )
                        }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The list's own error button calls getMovieList directly, without the
                            // callContentData flag. On a movie click, the id is stored in the view
                            // model first, because SingleMovieScreen is navigated to without
                            // arguments.
                            MoviesList(
                                movies = items,
                                viewModel = viewModel,
                                onClickErrorButton = { viewModel.getMovieList() },
                                onLaunchSingleMovieScreen = { movieId ->
                                    viewModel.setCurrentMovie(movieId)
                                    onLaunchSingleMovieScreen()
                                }
                            )
                        }
                    }
                }

                // This item is a full-width bordered box, and a tap anywhere on it navigates to
                // the main screen.
                item {
                    Box(
                        modifier = Modifier
                            .padding(JalvelixTheme.dimens.size16)
                            .fillMaxWidth()
                            .border(
                                width = JalvelixTheme.dimens.size1,
                                color = jalvelixColors.red,
                                shape = RoundedCornerShape(JalvelixTheme.dimens.size12)
                            )
                            .clickable { onLaunchMainScreen() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = JalvelixTheme.dimens.size16,
                                vertical = JalvelixTheme.dimens.size16
                            ),
                            text = "НА ГЛАВНУЮ",
                            style = typography.bastion18,
                            color = jalvelixColors.red,
                        )
                    }
                }
            }

            if (showErrorDialog.value) {
                // The dialog gets its own MutableState, so it can hide itself. The remember is
                // inside the if block, so it leaves composition when showErrorDialog turns false.
                // It then starts fresh at the next error.
                val showDialog = remember { mutableStateOf(showErrorDialog.value) }

                ErrorDialog(
                    isDialogVisible = showDialog,
                    onClickRefreshButton = {
                        // Retry every part that failed to load
                        if (unloadedList.value.isNotEmpty()) {
                            Log.d("MyLog", "current unloadedList = ${unloadedList.value}")
                            // This follows the same name matching as the reconnect handler: each
                            // pending part sets its flag, and matching effects or PageContent do
                            // the reloading.
                            unloadedList.value.forEach {
                                if (it == ScreenPart.PAGE_INFO.partName) callPageData = true
                                else if (it == ScreenPart.CONTENT.partName) callContentData =
                                    true
                            }
                            // resetError runs only when at least one part was pending, after its
                            // flag has been set.
                            viewModel.resetError()
                        }
                    })
            }
        }
    )
}
