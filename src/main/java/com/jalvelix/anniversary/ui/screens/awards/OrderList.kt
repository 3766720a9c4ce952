/*
 * Shows the orders as a paged grid through PaginatedList, which receives the view model, the retry
 * callback and the row width. Each order is drawn as an OrderItem tile whose click is forwarded to
 * onLaunchSingleOrderScreen.
 */
package com.jalvelix.anniversary.ui.screens.awards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvelix.anniversary.domain.models.OrderItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun OrderList(
    orders: SnapshotStateList<OrderItem>,
    viewModel: OrdersViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleOrderScreen: (OrderItem) -> Unit,
) {
    // Tablets get 2, other devices 1. The value goes to PaginatedList as chunkSize.
    val rows = if (isTablet()) 2 else 1

    // The orders SnapshotStateList is handed over as is, so adding or removing entries recomposes
    // the list. A tap on a tile passes that tile's order to onLaunchSingleOrderScreen.
    PaginatedList(
        items = orders,
        viewModel = viewModel,
        chunkSize = rows,
        onRetry = onClickErrorButton,
        itemContent = { item -> OrderItem(item) { order -> onLaunchSingleOrderScreen(order) } }
    )
}
