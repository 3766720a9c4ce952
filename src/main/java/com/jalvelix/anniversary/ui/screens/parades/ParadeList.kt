/*
 * Shows parades in a paginated list with a row width that depends on the device, three items per
 * row on tablets and one otherwise. Item taps and the error action are passed straight to the
 * caller's callbacks.
 */
package com.jalvelix.anniversary.ui.screens.parades

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun ParadeList(
    parades: SnapshotStateList<ParadeItem>,
    viewModel: ParadeViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleParadeClick: (ParadeItem) -> Unit,
) {
    val isTablet = isTablet()
    // This column count is also the chunkSize given to PaginatedList below.
    val columns = if (isTablet) 3 else 1

    PaginatedList(
        items = parades,
        viewModel = viewModel,
        chunkSize = columns,
        itemContent = { item ->
            ParadeItem(
                paradeItem = item
            ) { item ->
                onLaunchSingleParadeClick(item)
            }
        },
    ) {
        onClickErrorButton()
    }
}
