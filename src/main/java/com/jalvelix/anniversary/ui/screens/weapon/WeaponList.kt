/*
 * Shows weapons as a paginated list by handing the list, view model and retry callback to
 * PaginatedList, with each entry drawn by WeaponItem and its click forwarded to the single-weapon
 * callback.
 */
package com.jalvelix.anniversary.ui.screens.weapon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun WeaponList(
    weapons: SnapshotStateList<WeaponItem>,
    viewModel : WeaponViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleWeaponScreen: (WeaponItem) -> Unit,
) {
    // The result of isTablet() sets chunkSize, so rows hold two items on tablets and one
    // otherwise.
    val columns = if (isTablet()) {
        2
    } else {
        1
    }
    PaginatedList(
        items = weapons,
        viewModel = viewModel,
        chunkSize = columns,
        onRetry = onClickErrorButton,
        itemContent = { item ->
            WeaponItem(
                weaponItem = item,
                onLaunchSingleWeaponScreen,
            )
        },
    )
}
