/*
 * Shows towns as a grid of TownGloryItem cards, two per row on phones and four on tablets.
 * TownList hands the list to PaginatedList with the row width as the chunk size, and forwards card
 * taps and error retries to its callbacks. The private layouts build the rows themselves and, from
 * each card's onGloballyPositioned callback, keep the shared visibleItemIndices list in step with
 * what lies inside the viewport. TownGloryLayout and PhoneNewsLayout also pass each newly reached
 * higher index to onLastItemIndex. Those callbacks run after layout, so the shared list changes
 * only once cards have been placed.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun TownList(
    towns: SnapshotStateList<TownItem>,
    viewModel: TownGloryViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleTownGloryScreen: (Int) -> Unit,
) {
    // The row width is also the chunk size, so PaginatedList groups towns into rows of 4 on
    // tablets and 2 otherwise.
    val itemsInRow = if (isTablet()) 4 else 2

    // The lambda passed as itemContent supplies the content drawn for each town; tapping a town
    // reports through onLaunchSingleTownGloryScreen.
    PaginatedList(
        items = towns,
        viewModel = viewModel,
        chunkSize = itemsInRow,
        itemContent = { townItem ->
            TownGloryItem(
                townItem = townItem,
                onClickItem = { onLaunchSingleTownGloryScreen(it) }
            )
        },
        onRetry = { onClickErrorButton() }
    )
}

/**
 * Lays towns out in rows without pagination and tracks which card positions are on screen;
 * lastVisibleItemIndex is the highest index already reported, and only indices above it go to
 * onLastItemIndex.
 */
@Composable
private fun TownGloryLayout(
    towns: SnapshotStateList<TownItem>,
    viewportHeight: Float,
    visibleItemIndices: SnapshotStateList<Int>,
    lastVisibleItemIndex: Int,
    onLastItemIndex: (Int) -> Unit,
    onLaunchSingleTownGloryScreen: (Int) -> Unit
) {
    val itemsInRow = if (isTablet()) 4 else 2

    // chunked splits the list into rows; with 7 towns on a phone it yields sizes 2, 2, 2, 1, and
    // the last row gets one empty filler box.
    towns.chunked(itemsInRow).forEachIndexed { rowIndex, rowItems ->
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEachIndexed { columnIndex, item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            val itemPosition = coordinates.positionInRoot()
                            val itemHeight = coordinates.size.height

                            // A card counts as visible when any part overlaps 0..viewportHeight in
                            // root coordinates: at y = -50 with height 80, -50 + 80 = 30 ≥ 0 so it
                            // is visible; at y = -100 the bottom is -20 and it is not. A top edge
                            // exactly at viewportHeight still counts.
                            val isVisible =
                                itemPosition.y + itemHeight >= 0 && itemPosition.y <= viewportHeight

                            if (isVisible) {
                                // Turns the grid position back into the list index: on a tablet,
                                // row 2 column 1 gives 2 * 4 + 1 = 9.
                                val itemIndex = rowIndex * itemsInRow + columnIndex
                                // The contains check keeps each index in the list once, because
                                // onGloballyPositioned fires again on every re-layout or scroll;
                                // it also means onLastItemIndex is called only on the positioning
                                // that first reveals an index.
                                if (!visibleItemIndices.contains(itemIndex)) {
                                    visibleItemIndices.add(itemIndex)
                                    if (itemIndex > lastVisibleItemIndex) {
                                        onLastItemIndex(itemIndex)
                                    }
                                }
                            } else {
                                // Leaving the viewport removes the index, so scrolling back later
                                // lets it be added again and reported if it still exceeds
                                // lastVisibleItemIndex.
                                visibleItemIndices.remove(rowIndex * itemsInRow + columnIndex)
                            }
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    TownGloryItem(
                        townItem = item,
                        onClickItem = { onLaunchSingleTownGloryScreen(it) }
                    )
                }
            }

            // Если элементов меньше, чем ячеек в ряду, заполняем пустые ячейки
            repeat(itemsInRow - rowItems.size) {
                // Filler boxes take the same weight as cards, so cards in a short last row keep
                // the same width as in full rows.
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Same row layout as TownGloryLayout, but with four cells per row whatever the device, padding
 * short rows with empty boxes.
 */
@Composable
private fun TableNewsLayout(
    towns: SnapshotStateList<TownItem>,
    viewportHeight: Float,
    visibleItemIndices: SnapshotStateList<Int>,
    lastVisibleItemIndex: Int,
    onLaunchSingleTownGloryScreen: (Int) -> Unit
) {
    var lastVisibleItemIndex = lastVisibleItemIndex
    towns.chunked(4).forEachIndexed { rowIndex, rowItems ->
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEachIndexed { columnIndex, item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            val itemPosition = coordinates.positionInRoot()
                            val itemHeight = coordinates.size.height

                            val isVisible =
                                itemPosition.y + itemHeight >= 0 && itemPosition.y <= viewportHeight

                            if (isVisible) {
                                val itemIndex = rowIndex * 3 + columnIndex
                                if (!visibleItemIndices.contains(itemIndex)) {
                                    visibleItemIndices.add(itemIndex)
                                    if (itemIndex > lastVisibleItemIndex) {
                                        lastVisibleItemIndex = itemIndex
                                    }
                                }
                            } else {
                                visibleItemIndices.remove(rowIndex * 3 + columnIndex)
                            }
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    TownGloryItem(
                        townItem = item,
                        onClickItem = { onLaunchSingleTownGloryScreen(it) }
                    )
                }
            }

            // Если элементов меньше 4, заполняем пустые ячейки
            repeat(4 - rowItems.size) {
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Single-column variant: each town gets its own box, and its list index is used directly for
 * visibility tracking, with no row arithmetic.
 */
@Composable
private fun PhoneNewsLayout(
    towns: SnapshotStateList<TownItem>,
    viewportHeight: Float,
    visibleItemIndices: SnapshotStateList<Int>,
    lastVisibleItemIndex: Int,
    onLastItemIndex: (Int) -> Unit,
    onLaunchSingleTownGloryScreen: (Int) -> Unit
) {
    // forEachIndexed composes every town up front rather than lazily, so each box receives its own
    // position callback.
    towns.forEachIndexed { index, item ->
        Box(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    val itemPosition = coordinates.positionInRoot()
                    val itemHeight = coordinates.size.height

                    val isVisible =
                        itemPosition.y + itemHeight >= 0 && itemPosition.y <= viewportHeight

                    if (isVisible) {
                        if (!visibleItemIndices.contains(index)) {
                            visibleItemIndices.add(index)
                            if (isVisible && index > lastVisibleItemIndex) {
                                // Logs each newly reached index under the MyLog tag before
                                // reporting it.
                                Log.d("MyLog", "index ------ ${index}")
                                onLastItemIndex(index)
                            }
                        }
                    } else {
                        // Same removal rule as the grid layouts, keyed directly by the list index.
                        visibleItemIndices.remove(index)
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            TownGloryItem(
                townItem = item,
                onClickItem = { onLaunchSingleTownGloryScreen(it) }
            )
        }
    }
}
