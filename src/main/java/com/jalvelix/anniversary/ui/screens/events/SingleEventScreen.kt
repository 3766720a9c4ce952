/*
 * Shows one event in a scrolling list: a first item, the event body, a section of related events
 * and a button back to the main screen. SingleEventScreen takes the navigation controller from the
 * composition and passes navigation as plain callbacks, so SingleEventContent only reads view
 * model state and calls those lambdas. Loading goes through viewModel.getSingleEvent, which is
 * called again whenever currentEvent changes, and the related-events count is shared by the load
 * and the section that draws it.
 */
package com.jalvelix.anniversary.ui.screens.events

import com.jalvelix.anniversary.ui.screens.main.MainScreenButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun SingleEventScreen(
    viewModel: EventsViewModel
) {
    // Read during composition, so each callback below closes over this controller; navigate pushes
    // a new destination and popBackStack goes back one entry.
    val navController = LocalNavController.current
    SingleEventContent(
        viewModel = viewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchEventsScreen = { navController.navigate(Destination.EventsScreen()) }
    )
}

@Composable
fun SingleEventContent(
    viewModel: EventsViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchEventsScreen: () -> Unit,
) {
    val context = LocalContext.current
    val currentEvent by viewModel.currentEvent.collectAsState()
    // Kept as a State object, not unwrapped with by, so SingleEventBody gets the holder and reads
    // the value itself.
    val singleEvent = viewModel.singleEvent.collectAsState()
    val relatedEvents by viewModel.relatedEvents.collectAsState()
    val extendedTypography = LocalExtendedTypography.current
    val listState = rememberLazyListState()
    val updateScrollPosition = rememberSaveable { mutableStateOf(false) }
    // Tablets show more related events
    val numberOfEvents: Int = when {
        // The same count goes both to getSingleEvent and to RelatedEventsSection, for example 9 on
        // a tablet and 3 otherwise.
        isTablet() -> 9
        else -> 3
    }

    // Restarts each time currentEvent changes, cancelling any run still in progress, so picking
    // another event reloads its data and resets the scroll.
    LaunchedEffect(key1 = currentEvent) {
        viewModel.getSingleEvent(numberOfEvents)
        // Index 0 is the top spacer item, so this returns to the top of the list.
        listState.scrollToItem(0)
    }

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getSingleEvent(numberOfEvents)
    }

    // The inner padding from Scaffold is applied to the list so items start below the top bar.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = { SingleItemScreenTopBar(onClickBack = { onLaunchBackStack() }) },
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues = innerPadding)
                    .background(color = jalvelixColors.lightGray),
                state = listState
            ) {
                item(content = ComposableSingletonsSingleEventScreen.lambda_1)
                item {
                    with(SingleEventBody(viewModel, singleEvent, extendedTypography, context)) { invoke() }
                }
                item {
                    RelatedEventsSection(
                        extendedTypography,
                        relatedEvents,
                        viewModel,
                        numberOfEvents
                    )
                }
                // The button is the last list item, so it is reached only after scrolling past the
                // related events.
                item {
                    MainScreenButton(
                        onLaunchMainScreen = onLaunchMainScreen
                    )
                }
            }
        },
    )
}
