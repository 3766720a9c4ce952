/*
 * Renders horizontally paging carousels of generic items. MainScreenPager shows one item per page,
 * while MainScreenPagerCard first groups items into pages of four with convertToPages and lays
 * each page out as a two-row grid. Both make each page itemWidth wide and pad the pager's end by
 * the leftover width, so the next page peeks in. Both shift each page by its offset from the
 * current position and call isNeedAddItemsToList near the end of the data so the caller can append
 * more. Neither composes anything for an empty list.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun <T> MainScreenPager(
    itemList: List<T>,
    initialPage: Int = 0,
    itemWidth: Dp,
    itemsSpacing: Dp = 0.dp,
    isNeedAddItemsToList: () -> Unit,
    currentPage: ((Int) -> Unit)? = null,
    itemContent: @Composable (T) -> Unit
) {
    // Returning early keeps the coerceIn below from receiving the range 0..-1, which would throw.
    if (itemList.isEmpty()) return

    // Example: an initialPage of 10 with 5 items starts the pager at page 4.
    val pagerState = rememberPagerState(
        initialPage = initialPage.coerceIn(0, itemList.size - 1),
        pageCount = { itemList.size }
    )

    // Keyed on the page, so the callback runs on first composition and again after every page
    // change.
    LaunchedEffect(pagerState.currentPage) {
        currentPage?.invoke(pagerState.currentPage)
    }

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Example: a 360dp container and a 300dp item give 60dp of end padding, so pages are 300dp
        // wide and the next one shows. When the item is wider than the container, the padding is
        // held at zero.
        val contentPadding = (maxWidth - itemWidth).coerceAtLeast(0.dp)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(end = contentPadding)
        ) { page ->
            val item = itemList[page]
            // With 10 items, the request below fires while page 6 is composed. Lists shorter than
            // four items never trigger it. Because the call happens during composition, it may
            // repeat whenever that page recomposes.
            val offsetDistanceInPages = pagerState.getOffsetDistanceInPages(page)
            // Ask for more items when the pager gets close to the end of the list
            if (itemList.size - 4 == page) isNeedAddItemsToList()

            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .padding(end = itemsSpacing)
                    .graphicsLayer {
                        translationX = offsetDistanceInPages * 0.2f
                    },
                contentAlignment = Alignment.TopStart
            ) {
                itemContent(item)
            }
        }
    }
}

@Composable
fun <T> MainScreenPagerCard(
    itemList: List<T>,
    itemWidth: Dp,
    itemsSpacing: Dp = 0.dp,
    isNeedAddItemsToList: () -> Unit,
    itemContent: @Composable (T) -> Unit
) {
    if (itemList.isEmpty()) return

    // Example: 10 items become pages holding 4, 4 and 2 items.
    val pages = convertToPages(itemList)

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { pages.size }
    )


    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val contentPadding = (maxWidth - itemWidth).coerceAtLeast(0.dp)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = JalvelixTheme.dimens.size0,
                end = contentPadding
            )
        ) { page ->
            val pageItem = pages[page]
            val offsetDistanceInPages = pagerState.getOffsetDistanceInPages(page)
            // Unlike the single-item pager, the request here fires only once the last page is
            // composed.
            if (pages.size - 1 == page) isNeedAddItemsToList()
            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .padding(end = itemsSpacing)
                    .graphicsLayer {
                        translationX = offsetDistanceInPages * 0.2f
                    },
                contentAlignment = Alignment.TopStart
            ) {
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
                    verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4)
                ) {
                    // A full page fills a two-by-two grid; a shorter last page leaves cells empty.
                    items(pageItem.size, contentType = { null }) { index ->
                        itemContent(pageItem[index])
                    }
                }
            }
        }
    }
}

/**
 * chunked throws unless itemsPerPage is positive, and the last chunk holds whatever items remain.
 */
fun <T> convertToPages(
    itemList: List<T>,
    itemsPerPage: Int = 4
): List<List<T>> {
    return itemList.chunked(itemsPerPage)
}
