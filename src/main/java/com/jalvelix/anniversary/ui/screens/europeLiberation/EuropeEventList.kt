/*
 * Shows the Europe liberation events by passing the state list, the view model and the click and
 * retry callbacks to PaginatedList.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun EuropeEventList(
    events: SnapshotStateList<EuropeEventItem>,
    viewModel: EuropeLiberationViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleEventScreen: (Int) -> Unit
) {
    // The chunk size is 3 when isTablet is true and 1 otherwise, and each item's Int goes straight
    // to onLaunchSingleEventScreen.
    PaginatedList(
        items = events,
        viewModel = viewModel,
        chunkSize = if (isTablet()) 3 else 1,
        itemContent = { item ->
            EuropeEventItem(item) { onLaunchSingleEventScreen(it) }
        },
        onRetry = { onClickErrorButton() },
    )
}
