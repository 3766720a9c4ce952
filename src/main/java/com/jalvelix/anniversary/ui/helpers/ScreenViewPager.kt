/*
 * Shows a ten-page horizontal pager with a text label on each page, followed by a centred row of
 * dot indicators, and logs each page change. One pager state drives all of it. Its pageCount sets
 * how many dots are drawn, and its currentPage chooses which dot is dark. A snapshotFlow turns
 * reads of currentPage into a stream that the logging collects.
 */
package com.jalvelix.anniversary.ui.helpers

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Gets the page index, so page 3 shows "Page: 3".
 */
val pagerContent: @Composable (PagerScope.(Int) -> Unit) = { index ->
    Text(
        text = "Page: $index",
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun MyViewPager() {
    // The lambda supplies the page count of 10, so pages run from 0 to 9.
    val pagerState = rememberPagerState(initialPage = 0) { 10 }
    HorizontalPager(
        state = pagerState,
        pageContent = pagerContent
    )

    Row(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Reading currentPage here recomposes the dots on every page change. For example, on page
        // 2 the dot at index 2 is dark gray and the other nine are light gray.
        repeat(pagerState.pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) jalvelixColors.darkGray else jalvelixColors.lightGray
            // Padding comes before clip, so the size2 spacing sits outside the circle and size16
            // is the dot's diameter.
            Box(
                modifier = Modifier
                    .padding(JalvelixTheme.dimens.size2)
                    .clip(CircleShape)
                    .background(color)
                    .size(JalvelixTheme.dimens.size16)
            )
        }
    }
    // Keyed on pagerState, so the collector starts once and stops when this composable leaves.
    // snapshotFlow emits the starting page 0 and then only changed values.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            // Log each page change
            Log.d("MyLog", "Page changed to $page")
        }
    }

    val coroutineScope = rememberCoroutineScope()
}
