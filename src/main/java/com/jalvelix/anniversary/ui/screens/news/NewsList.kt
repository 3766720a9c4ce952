/*
 * Shows the news feed, with tablets getting three items per row and phones one. NewsList hands the
 * items, the view model and the row size to PaginatedList, and maps an item tap to its news id.
 * The two private layouts draw the items directly and record which indices are on screen. After
 * each layout pass, every item reports its root position and adds or removes its index in a shared
 * SnapshotStateList.
 */
package com.jalvelix.anniversary.ui.screens.news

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
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun NewsList(
    news: SnapshotStateList<NewsItem>,
    viewModel: NewsViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleNewsScreen: (Int) -> Unit
) {
    // This value becomes the PaginatedList chunk size, so a phone's chunk size of 1 lays the items
    // out as a single column.
    val maxItemInRow = if (isTablet()) 3 else 1

    // A tap forwards only the item's id, and the error button callback is passed through as
    // onRetry.
    PaginatedList(
        items = news,
        viewModel = viewModel,
        chunkSize = maxItemInRow,
        itemContent = { item ->
            NewsListItem(newsItem = item) { onLaunchSingleNewsScreen(it.id) }
        },
        onRetry = onClickErrorButton,
    )
}

@Composable
private fun PhoneNewsLayout(
    news: SnapshotStateList<NewsItem>,
    viewportHeight: Float,
    visibleItemIndices: SnapshotStateList<Int>,
    initialLastVisibleIndex: Int,
    onLaunchSingleNewsScreen: (Int) -> Unit
) {
    // This local starts from the caller's index and is rebuilt on every recomposition, so raises
    // made inside layout callbacks do not carry over.
    var lastVisibleItemIndex = initialLastVisibleIndex

    news.forEachIndexed { index, item ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                // An item counts as visible when any part of it overlaps 0..viewportHeight. For
                // example, y = -120 with height 200 gives a bottom of 80, so it is visible. y =
                // 900 with a viewport of 800 is not.
                val isVisible = position.y + coordinates.size.height >= 0 &&
                        position.y <= viewportHeight

                if (isVisible) {
                    // The callback fires on every layout pass, so this check keeps each index in
                    // the list at most once.
                    if (!visibleItemIndices.contains(index)) {
                        visibleItemIndices += index

                        if (isVisible && index > initialLastVisibleIndex) {
                            lastVisibleItemIndex = index
                        }
                    }
                } else {
                    // Removing an index that is already absent changes nothing, so repeated
                    // off-screen passes are harmless.
                    visibleItemIndices.remove(index)
                }
            },
        ) {
            NewsListItem(newsItem = item) { onLaunchSingleNewsScreen(it.id) }
        }
    }
}

@Composable
private fun TableNewsLayout(
    news: SnapshotStateList<NewsItem>,
    viewportHeight: Float,
    visibleItemIndices: SnapshotStateList<Int>,
    initialLastVisibleIndex: Int,
    onLaunchSingleNewsScreen: (Int) -> Unit,
) {
    // The chunk size and the flat index arithmetic below both depend on this value.
    val columns = 3
    var lastVisibleItemIndex = initialLastVisibleIndex

    // With seven items, chunked(3) gives rows of 3, 3 and 1.
    news.chunked(columns).forEachIndexed { rowIndex, rowItems ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEachIndexed { colIndex, item ->
                val itemIndex = rowIndex * columns + colIndex
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            val position = coordinates.positionInRoot()
                            val isVisible =
                                position.y + coordinates.size.height >= 0 && position.y <= viewportHeight

                            if (isVisible) {
                                if (!visibleItemIndices.contains(itemIndex)) {
                                    visibleItemIndices += itemIndex
                                    // This compares against the running value, unlike the phone
                                    // layout, which compares against the initial index.
                                    if (itemIndex > lastVisibleItemIndex) {
                                        lastVisibleItemIndex = itemIndex
                                    }
                                }
                            } else {
                                visibleItemIndices.remove(itemIndex)
                            }
                        }
                ) {
                    NewsListItem(
                        newsItem = item,
                        onClickItem = { onLaunchSingleNewsScreen(it.id) }
                    )
                }
            }
            // Empty cells keep items in an incomplete last row at equal width
            repeat(columns - rowItems.size) {
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}
