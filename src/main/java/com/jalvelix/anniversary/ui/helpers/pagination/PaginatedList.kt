/*
 * Two composables show a list and ask a PaginatedViewModel for the next page once the highest item
 * index seen reaches the last chunkSize items. PaginatedList lays items out as a grid of rows,
 * chunkSize cells wide, and tracks visibility from each cell's position in the root against the
 * screen height. PaginatedLazyRow puts each chunk in a column inside a horizontal lazy row and
 * records indices as each chunk is composed. In both, the derived flag is rebuilt when items
 * changes, and loadNextPage is called from a LaunchedEffect only when listState is IDLE.
 */
package com.jalvelix.anniversary.ui.helpers.pagination

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun <T> PaginatedList(
    items: List<T>,
    viewModel: PaginatedViewModel<T>,
    chunkSize: Int,
    verticalSpacing: Dp? = null,
    horizontalSpacing: Dp? = null,
    itemContent: @Composable (T) -> Unit,
    onRetry: () -> Unit = {},
) {
    // Holds the flat indices of cells whose vertical bounds overlap the screen, updated on every
    // positioning callback.
    val visibleItemIndices = remember { mutableStateOf(setOf<Int>()) }
    // Highest visible index so far; it starts at -1 so that nothing counts as seen before the
    // first layout pass.
    val lastVisibleItemIndex = remember { mutableStateOf(-1) }
    val isPaginationTriggered = remember { mutableStateOf(false) }

    // Keyed on items because the lambda captures the list; without the key, the threshold would
    // keep using the old size. Example: 20 items and chunkSize 4 give 16, so loading starts once
    // index 16, the first cell of the last row, is visible.
    val shouldStartPaginate = remember(items) {
        derivedStateOf {
            viewModel.canPaginate && (lastVisibleItemIndex.value >= items.size - chunkSize)
        }
    }

    // Keyed on the boolean, so the block runs again only when the flag flips, not on each new
    // index while it stays true.
    LaunchedEffect(shouldStartPaginate.value) {
        if (shouldStartPaginate.value
            && !isPaginationTriggered.value
            && viewModel.listState == PaginationState.IDLE
        ) {
            // The flag is raised around the call so that a second trigger is refused while this
            // block is still inside loadNextPage.
            isPaginationTriggered.value = true
            viewModel.loadNextPage()
            isPaginationTriggered.value = false
        }
    }

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Converted to pixels because positionInRoot and the measured size are in pixels.
    val screenHeightPx = with(density) { configuration.screenHeightDp.dp.toPx() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(jalvelixColors.white),
        verticalArrangement = Arrangement.spacedBy(
            verticalSpacing ?: JalvelixTheme.dimens.size16
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Log.d("MyLog", "PaginationState = ${viewModel.listState}")
        // Status UI is drawn above the items; states not listed here add nothing.
        when (viewModel.listState) {
            PaginationState.LOADING -> RoundProgressBar()
            PaginationState.PAGINATING -> {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(
                                size = JalvelixTheme.dimens.size24
                            )
                            .padding(
                                JalvelixTheme.dimens.size12
                            ),
                        color = jalvelixColors.red
                    )
                }
            }

            // The dialog stays composed for as long as listState is ERROR; by default, retry does
            // nothing.
            PaginationState.ERROR -> {
                ErrorDialog(
                    onClickRefreshButton = { onRetry() }
                )
            }

            else -> {}
        }

        // Example: 7 items with chunkSize 3 give rows [0,1,2], [3,4,5] and [6].
        items.chunked(chunkSize).forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    horizontalSpacing
                        ?: JalvelixTheme.dimens.size16
                ),
                verticalAlignment = Alignment.Top
            ) {
                // The flat index is rebuilt from the row and column, for example row 2, column 0
                // with chunkSize 3 gives 6.
                rowItems.forEachIndexed { colIndex, item ->
                    val index = rowIndex * chunkSize + colIndex
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .onGloballyPositioned { coordinates ->
                                val top = coordinates.positionInRoot().y
                                val bottom = top + coordinates.size.height
                                // Only vertical overlap with the range from 0 to the screen height
                                // is tested; horizontal position is ignored.
                                val isVisible = bottom >= 0f && top <= screenHeightPx

                                visibleItemIndices.value = if (isVisible) {
                                    visibleItemIndices.value + index
                                } else {
                                    visibleItemIndices.value - index
                                }

                                if (isVisible) {
                                    // The index only ever rises, so scrolling back up does not
                                    // undo progress toward the threshold.
                                    if (index > lastVisibleItemIndex.value) {
                                        lastVisibleItemIndex.value = index
                                    }
                                }
                            }
                    ) {
                        itemContent(item)
                    }
                }

                // Добавляем пустые Box'ы для недостающих элементов
                val missingItems = chunkSize - rowItems.size
                // Empty boxes with the same weight keep the cells of a short last row as wide as
                // those in full rows; in the 7-item example, row [6] gets two of them.
                repeat(missingItems) {
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun <T> PaginatedLazyRow(
    items: List<T>,
    viewModel: PaginatedViewModel<T>,
    chunkSize: Int,
    itemContent: @Composable (T) -> Unit,
) {
    // Unlike PaginatedList, an index counts as seen when its chunk is composed by the lazy row,
    // not after a screen-bounds check.
    val lastVisibleItemIndex = remember { mutableStateOf(-1) }
    val shouldStartPaginate = remember(items) {
        derivedStateOf {
            viewModel.canPaginate && (lastVisibleItemIndex.value >= items.size - chunkSize)
        }
    }

    LaunchedEffect(shouldStartPaginate.value) {
        // There is no separate trigger flag here; only the IDLE check prevents repeated calls.
        if (shouldStartPaginate.value && viewModel.listState == PaginationState.IDLE) {
            viewModel.loadNextPage()
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            JalvelixTheme.dimens.size8
        )
    ) {
        val chunkedItems = items.chunked(chunkSize)
        // Each chunk becomes one lazy item, with its elements stacked vertically, so the row
        // scrolls by whole columns.
        itemsIndexed(chunkedItems) { rowIndex, chunk ->
            Column {
                chunk.forEachIndexed { colIndex, item ->
                    val index = rowIndex * chunkSize + colIndex

                    itemContent(item)

                    // Raised while the chunk composes, so composing a column marks every index in
                    // it at once.
                    if (index > lastVisibleItemIndex.value) {
                        lastVisibleItemIndex.value = index
                    }
                }
            }
        }

        // The progress item is added after the last chunk only while listState is PAGINATING, so
        // it shows at the end of the row.
        if (viewModel.listState == PaginationState.PAGINATING) {
            item {
                Box(modifier = Modifier.wrapContentSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(
                                size = JalvelixTheme.dimens.size24
                            )
                            .padding(
                                JalvelixTheme.dimens.size12
                            ),
                        color = jalvelixColors.red
                    )
                }
            }
        }
    }
}
