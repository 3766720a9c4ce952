/*
 * Shows the Europe liberation screen: a collapsing header over a scrolling column with page info,
 * the event list and a button to the main screen. EuropeLiberationScreen only turns navigation
 * into callbacks, while EuropeLiberationContent reads list, network, error and unloaded-part state
 * from the view model. When page info or content fails, that part is added to the view model's
 * unloaded list and its local request flag is cleared. A restored connection or the error dialog's
 * refresh button then sets the matching flag back to true, which re-runs that request. The flags
 * must drop to false between attempts, because their consumers only react to a change of value.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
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

/**
 * Turns the navigation controller into three callbacks, so the content composable never touches
 * navigation itself.
 */
@Composable
fun EuropeLiberationScreen(viewModel: EuropeLiberationViewModel) {
    val navController = LocalNavController.current
    EuropeLiberationContent(viewModel,
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchSingleEventScreen = {
            navController.navigate(Destination.SingleEuropeLiberationNewsScreen())
        })
}

/**
 * Builds the screen from view model state and keeps two local flags that trigger reloads of page
 * info and of the event list.
 */
@Composable
fun EuropeLiberationContent(
    viewModel: EuropeLiberationViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleEventScreen: () -> Unit
) {
    val itemList = viewModel.items
    val typography = LocalExtendedTypography.current
    val scrollBehavior = rememberToolbarScrollBehavior()
    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()
    val showErrorDialog = viewModel.showErrorDialog.collectAsState()
    val unloadedList = viewModel.unloadedParts.collectAsState()
    // Passed to PageContent as isNeedRefresh and cleared in its onError, so a later true counts as
    // a new change.
    val requestPageData = remember { mutableStateOf(false) }
    // Keys the content reload effect; setting it to true while it is already true would not run
    // the request again.
    val requestContentData = remember { mutableStateOf(false) }
    val listState = viewModel.listState

    // Re-runs each time listState changes; on ERROR it clears the content flag and records CONTENT
    // as unloaded, and every other state is ignored.
    LaunchedEffect(listState) {
        when (listState) {
            PaginationState.ERROR -> {
                requestContentData.value = false
                viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
            }

            else -> {}
        }
    }

    // Runs once when the screen enters composition; the empty check skips the fetch when the view
    // model already holds items.
    LaunchedEffect(Unit) {
        if (itemList.isEmpty()) {
            viewModel.getEuropeEventList()
        }
    }

    // Also fires when the flag changes back to false, which the if skips.
    LaunchedEffect(requestContentData.value) {
        if (requestContentData.value) {
            viewModel.getEuropeEventList()
        }
    }

    // Once the connection is back, re-request every part that failed to load
    LaunchedEffect(hasNetworkConnection.value) {
        when (hasNetworkConnection.value) {
            true -> {
                if (unloadedList.value.isNotEmpty()) {
                    // Entries are compared with part names: a list holding both the PAGE_INFO and
                    // CONTENT names sets both flags, so page info and the event list reload
                    // together; a name matching neither branch is skipped.
                    unloadedList.value.forEach { part ->
                        when (part) {
                            ScreenPart.PAGE_INFO.partName -> {
                                requestPageData.value = true
                            }

                            ScreenPart.CONTENT.partName -> {
                                requestContentData.value = true
                            }
                        }
                    }
                    // Called only when at least one part was pending, after its flag has been set.
                    viewModel.resetError()
                }
            }

            false -> {
                // While offline nothing is reloaded; only a debug message is logged.
                Log.d("MyLog", "Нет подключения к сети")
            }
        }
    }

    // nestedScroll ties list scrolling to the header's dynamic scroll behavior.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            HeaderManager(
                stringResource(R.string.europe_liberation),
                type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                behavior = scrollBehavior,
                onLaunchBackStack = { onLaunchBackStack() }
            )
        }) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(jalvelixColors.lightGray)
        ) {
            item(content = ComposableSingletonsEuropeLiberationScreen.lambda1)
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                        .background(jalvelixColors.white)
                        .padding(JalvelixTheme.dimens.size16)
                ) {
                    // Flipping requestPageData to true asks this block to reload page info;
                    // onError flips it back and records PAGE_INFO as unloaded.
                    PageContent(
                        typography = typography,
                        pageName = JalvelixPage.EUROPE_LIBERATION.pageName,
                        isNeedRefresh = requestPageData.value,
                        false,
                        onError = {
                            requestPageData.value = false
                            viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                        },
                    )
                }

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
            item {
                WhiteContentBox {
                    // The big title appears only once events exist.
                    if (itemList.isNotEmpty()) {
                        RedTitleBig(
                            typography = typography,
                            name = stringResource(R.string.europe_liberation)
                        )
                    }

                    Column {
                        // The error button calls getEuropeEventList directly, without going
                        // through requestContentData. A tapped event is stored in the view model
                        // before navigating, because the destination is created without arguments.
                        EuropeEventList(
                            events = itemList,
                            viewModel = viewModel,
                            onClickErrorButton = {
                                viewModel.getEuropeEventList()
                            },
                            onLaunchSingleEventScreen = { event ->
                                viewModel.setCurrentEvent(event)
                                onLaunchSingleEventScreen()
                            }
                        )
                    }
                }
            }

            item {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
                // Goes to the main screen by navigating forward, not by popping the back stack.
                NavigationButton(
                    name = stringResource(R.string.on_main), onLaunchCallback = { onLaunchMainScreen() }
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }

        if (showErrorDialog.value) {
            // Starts as true and is remembered only while showErrorDialog is true. ErrorDialog
            // gets it as isDialogVisible. When this branch leaves composition the state is
            // dropped, so the next error starts visible again.
            val localShowDialog = remember { mutableStateOf(showErrorDialog.value) }

            ErrorDialog(
                onClickRefreshButton = {
                    if (unloadedList.value.isNotEmpty()) {
                        Log.d(
                            "MyLog", "current unloadedList = ${unloadedList.value}"
                        )
                        unloadedList.value.forEach { part ->
                            when (part) {
                                ScreenPart.PAGE_INFO.partName -> {
                                    requestPageData.value = true
                                }

                                ScreenPart.CONTENT.partName -> {
                                    requestContentData.value = true
                                }
                            }
                        }
                        viewModel.resetError()
                    }
                }, isDialogVisible = localShowDialog
            )
        }
    }
}
