/*
 * Shows a titled horizontal pager of events held by EventsViewModel, or nothing while that list is
 * empty. The list is fetched on first entry if empty, whenever isNeedRefresh turns true, and when
 * the pager asks for more items. A move of the view model's pagination state to ERROR is passed up
 * through isGetError.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun KeyEventsModule(
    typography: ExtendedTypography,
    viewModel: EventsViewModel,
    onLaunchKeyEventsScreen: () -> Unit,
    onEventItemClick: (id: Int) -> Unit,
    isGetError: () -> Unit,
    isNeedRefresh: Boolean,
) {

    val events = viewModel.items
    val listState = viewModel.listState

    // Loads when the module enters composition with nothing loaded yet.
    LaunchedEffect(Unit) {
        if (events.isEmpty()) {
            viewModel.getEventList()
        }
    }

    // Keyed on listState, so the check runs each time the state changes and reports an error once
    // per change into ERROR.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            isGetError.invoke()
        }
    }

    // Reruns only when the flag changes value, so a flag that stays true does not reload again.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getEventList()
        }
    }

    // Until the first items arrive, nothing (spacer included) is drawn, so the module takes no
    // space.
    if (events.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography,
                stringResource(R.string.key_events),
                onClick = onLaunchKeyEventsScreen
            )

            MainScreenPager(
                itemList = events,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = { viewModel.getEventList() },
            ) { eventItem ->
                HistoryEventItem(
                    eventItem = eventItem,
                    onClick = onEventItemClick
                )
            }
        }
        Spacer(
            modifier = Modifier.height(JalvelixTheme.dimens.size16)
        )
    }
}
