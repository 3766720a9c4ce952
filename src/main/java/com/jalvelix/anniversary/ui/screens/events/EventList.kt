/*
 * Renders the events through PaginatedList, passing it the list, view model, retry callback and a
 * screen-dependent chunk size, and draws each event with EventItem, which receives
 * onLaunchSingleEventScreen.
 */
package com.jalvelix.anniversary.ui.screens.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun EventList(
    events: SnapshotStateList<EventItem>,
    viewModel: EventsViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleEventScreen: (eventId: Int) -> Unit
) {
    // Three when isTablet() reports a tablet, otherwise one; PaginatedList receives this as
    // chunkSize.
    val columnsCount = if (isTablet()) 3 else 1

    PaginatedList(
        items = events,
        viewModel = viewModel,
        chunkSize = columnsCount,
        itemContent = { event -> EventItem(event, onLaunchSingleEventScreen) },
        onRetry = onClickErrorButton
    )
}
