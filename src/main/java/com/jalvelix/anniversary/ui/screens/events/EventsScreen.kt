/*
 * Renders the events list screen and coordinates how its two loadable parts, the page info block
 * and the event list, are retried after failures. EventsScreen takes navigation from the
 * composition and hands it as callbacks to EventsContent. EventsContent reads the item list,
 * pagination state, connectivity, error flag and unloaded-part names from EventsViewModel. A
 * failed part is recorded through addPartToUnloadedList. When the network comes back, or the user
 * taps refresh in the error dialog, each recorded name sets a local reload flag and resetError is
 * called. The flags then restart the matching effect or are passed to PageContent as its refresh
 * signal.
 */
package com.jalvelix.anniversary.ui.screens.events

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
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
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun EventsScreen(viewModel: EventsViewModel) {

    // LocalNavController must be provided by an ancestor composable, otherwise the navigation
    // lambdas below have no controller to act on.
    val navController = LocalNavController.current

    EventsContent(
        viewModel = viewModel,
        onLaunchMainScreen = { navController.navigate(route = Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchSingleEventScreen = { navController.navigate(route = Destination.SingleEventScreen()) }
    )

}

/**
 * Navigation is injected as plain lambdas, so this composable only decides when each callback
 * fires and leaves how it navigates to the caller.
 */
@Composable
fun EventsContent(
    viewModel: EventsViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleEventScreen: () -> Unit
) {

    val items = viewModel.items
    val typography = LocalExtendedTypography.current
    val scrollBehavior = rememberToolbarScrollBehavior()
    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()
    val errorListState = viewModel.showErrorDialog.collectAsState()
    val unloadedParts = viewModel.unloadedParts.collectAsState()
    // Per-part reload flags that survive recomposition. Each is reset to false when its part
    // fails, so a later true is a real change that restarts the keyed effect or refresh.
    val needToReloadPageInfo = remember { mutableStateOf(false) }
    val needToReloadContent = remember { mutableStateOf(false) }

    val listState = viewModel.listState


    // Keyed on the pagination state, so this runs on every change of listState. Only ERROR records
    // CONTENT as unloaded and clears the content flag so a retry can set it again.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            needToReloadContent.value = false
            viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
        }
    }


    // инициализация страницы при первом запуске экрана
    LaunchedEffect(Unit) {
        // Fetches only when the list is still empty, so recomposing with items already held by the
        // view model starts no second load.
        if (items.isEmpty()) {
            viewModel.getEventList()
        }
    }

    // Re-runs whenever the flag changes, but fetches only on a change to true. A change back to
    // false from the error effect does nothing here.
    LaunchedEffect(needToReloadContent.value) {
        if (needToReloadContent.value) {
            viewModel.getEventList()
        }
    }


    // отслеживание состояния сети
    LaunchedEffect(hasNetworkConnection.value) {
        // Acts only when connectivity becomes true, and only if some part failed before. A screen
        // that loaded fully is left alone when the network returns.
        if (hasNetworkConnection.value) {
            if (unloadedParts.value.isNotEmpty()) {
                unloadedParts.value.forEach { part ->
                    when (part) {
                        // unloadedParts holds part names, so entries are matched against partName.
                        // A name that matches neither branch is skipped silently.
                        ScreenPart.PAGE_INFO.partName -> needToReloadPageInfo.value = true
                        ScreenPart.CONTENT.partName -> needToReloadContent.value = true
                    }
                }
                // Called after the flags are set, so the reload requests are already queued when
                // the error state is reset.
                viewModel.resetError()
            }
        } else {
            // Offline only logs here. The retry happens once the value flips back to true and this
            // effect runs again.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }


    // начало отрисовки страницы
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            HeaderManager(
                title = stringResource(id = R.string.key_events),
                type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                behavior = scrollBehavior,
                onLaunchBackStack = { onLaunchBackStack() }
            )
        },
        content = { innerPadding ->

            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(jalvelixColors.lightGray)) {

                item(content = ComposableSingletonsEventsScreen.lambda_1)

                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(shape = RoundedCornerShape(size = JalvelixTheme.dimens.size20))
                            .background(jalvelixColors.white)
                            .padding(JalvelixTheme.dimens.size16),
                        verticalArrangement = Arrangement.Top, // вертикальное выравнивание дочерних элементов
                        horizontalAlignment = Alignment.Start // горизонтальное выравнивание дочерних элементов
                    ) {
                        // The fourth argument is passed positionally as false. onError undoes the
                        // refresh request and records PAGE_INFO, so the next network recovery or
                        // dialog refresh asks for it again.
                        PageContent(
                            typography = typography,
                            pageName = JalvelixPage.KEY_EVENTS.pageName,
                            isNeedRefresh = needToReloadPageInfo.value,
                            false,
                            onError = {
                                needToReloadPageInfo.value = false
                                viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16)) // разделитель между блоками
                }

                item {
                    WhiteContentBox {
                        // The red title appears only once events exist, so an empty or failed list
                        // shows no heading.
                        if (items.isNotEmpty()) {
                            RedTitleBig(
                                typography = typography,
                                name = stringResource(id = R.string.key_events)
                            )
                        }
                        Column(
                            verticalArrangement = Arrangement.Top, // вертикальное выравнивание дочерних элементов
                            horizontalAlignment = Alignment.Start // горизонтальное выравнивание дочерних элементов
                        ) {
                            // The positional third argument is a callback that calls getEventList
                            // again. A selected item is stored through setCurrentEvent before the
                            // navigation callback runs.
                            EventList(
                                events = items,
                                viewModel = viewModel,
                                { viewModel.getEventList() },
                                onLaunchSingleEventScreen = { navItem ->
                                    viewModel.setCurrentEvent(navItem)
                                    onLaunchSingleEventScreen()
                                }
                            )
                        }
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
                    // Navigates to the main screen through the injected callback instead of
                    // popping the back stack.
                    NavigationButton(
                        name = stringResource(id = R.string.on_main),
                        onLaunchCallback = { onLaunchMainScreen() }
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                }

            }

            if (errorListState.value) {
                // remember takes errorListState.value only on first composition of this branch, so
                // ErrorDialog can change showDialog itself without it being reset to true on each
                // recomposition.
                val showDialog = remember { mutableStateOf(errorListState.value) }
                ErrorDialog(
                    onClickRefreshButton = {
                        if (unloadedParts.value.isNotEmpty()) {
                            // Same retry rule as the network effect: every recorded part name sets
                            // its reload flag, then resetError is called. Nothing happens when no
                            // part is recorded.
                            Log.d("MyLog", "current unloadedList = ${unloadedParts.value}")
                            unloadedParts.value.forEach { part ->
                                when (part) {
                                    ScreenPart.PAGE_INFO.partName -> needToReloadPageInfo.value = true
                                    ScreenPart.CONTENT.partName -> needToReloadContent.value = true
                                }
                            }
                            viewModel.resetError()
                        }
                    },
                    isDialogVisible = showDialog
                )
            }
        }
    )
}
