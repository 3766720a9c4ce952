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

    // Loads once when the module enters composition.
    LaunchedEffect(Unit) {
        viewModel.getEventList()
    }

    // Keyed on the state, so the error callback fires once each time it becomes ERROR, not on
    // every recomposition while it stays there.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            isGetError.invoke()
        }
    }

    // Reacts only when the flag changes, so another refresh needs it to go false and then true
    // again.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getEventList()
        }
    }

    // With no events, the whole module and its trailing spacer are left out.
    if (events.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography,
                stringResource(R.string.key_events),
                onModuleClick = onLaunchKeyEventsScreen
            )

            // loadMoreItems reuses getEventList to fetch further pages.
            MainScreenPager(
                items = events,
                itemWidth = JalvelixTheme.dimens.size296,
                itemHeight = JalvelixTheme.dimens.size8,
                loadMoreItems = { viewModel.getEventList() },
            ) { eventItem ->
                HistoryEventItem(
                    event = eventItem,
                    onEventItemClick = onEventItemClick
                )
            }
        }
        Spacer(
            modifier = Modifier.height(JalvelixTheme.dimens.size16)
        )
    }
}
