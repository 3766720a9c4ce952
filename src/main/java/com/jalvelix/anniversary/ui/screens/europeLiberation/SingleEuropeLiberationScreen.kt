/*
 * Renders the detail screen for one Europe liberation event. The outer composable reads the
 * navigation controller and turns routes into plain callbacks. The content composable uses only
 * those callbacks and the view model. It collects the view model's current event, single event and
 * related events, loads data whenever the current event changes, and lays the results out in a
 * fixed four-item lazy list under a back-button top bar.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import com.jalvelix.anniversary.ui.screens.main.MainScreenButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Binds navigation to callbacks: back pops the stack, while main and events push a new destination
 * on top.
 */
@Composable
fun SingleEuropeLiberationScreen(
    viewModel: EuropeLiberationViewModel,
) {
    val navController = LocalNavController.current
    SingleEuropeLiberationContent(
        viewModel = viewModel,
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchEventsScreen = {
            navController.navigate(Destination.EventsScreen())
        }
    )
}

/**
 * Takes navigation only as lambdas, so it can be shown without a navigation controller in scope.
 */
@Composable
fun SingleEuropeLiberationContent(
    viewModel: EuropeLiberationViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchEventsScreen: () -> Unit,
) {
    val context = LocalContext.current

    val currentEventId by viewModel.currentEvent.collectAsState()
    // Kept as the State object rather than delegated, so the item below reads the value itself
    // when it recomposes.
    val singleEvent = viewModel.singleEvent.collectAsState()
    val relatedEvents by viewModel.relatedEvents.collectAsState()

    val extendedTypography = LocalExtendedTypography.current

    val listState = rememberLazyListState()
    val isVisible = rememberSaveable { mutableStateOf(false) }

    // Tablets show more related events
    val countOfRelatedItems = if (isTablet()) 9 else 3

    // Keyed on currentEventId, so picking a related event reloads it with the same related count
    // and jumps the list back to the top spacer item.
    LaunchedEffect(currentEventId) {
        viewModel.getSingleEvent(countOfRelatedItems)
        listState.scrollToItem(0)
    }

    // Keyed on Unit, so it runs on first composition only and does not restart when currentEventId
    // changes.
    LaunchedEffect(Unit) {
        viewModel.getSingleEvent(countOfRelatedItems)
    }

    // The status bar inset is applied first, then the Scaffold's padding keeps the list below the
    // top bar.
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            SingleItemScreenTopBar(
                onClickBack = { onLaunchBackStack.invoke() }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .background(jalvelixColors.lightGray),
            state = listState,
        ) {
            // The items are fixed in this order, and scrollToItem(0) targets this top spacer item.
            item(content = ComposableSingletonsSingleEuropeLiberationScreen.lambda1)
            item {
                // Gets the view model too, so the item can call it directly.
                SingleEuropeLiberationItem(
                    singleEvent = singleEvent,
                    typography = extendedTypography,
                    context = context,
                    viewModel = viewModel
                )
            }
            // A click here only sets currentEvent in the view model. The reload and scroll-to-top
            // come from the effect keyed on currentEventId.
            item {
                // Receives the same count passed to getSingleEvent, so a tablet both requests and
                // lays out 9 related events, and a phone 3.
                RelatedEventsItem(
                    extendedTypography = extendedTypography,
                    relatedEvents = relatedEvents,
                    onEventClick = { viewModel.setCurrentEvent(it) },
                    relatedCount = countOfRelatedItems,
                )
            }
            item {
                // Pushes the main screen onto the back stack instead of popping back to it.
                MainScreenButton(
                    onLaunchMainScreen = onLaunchMainScreen
                )
            }
        }
    }

}
