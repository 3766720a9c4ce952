/*
 * Two composables draw dot indicators for a Compose pager, reading pageCount and currentPage from
 * the shared PagerState so they recompose as pages change. Each splits the pages into at most ten
 * contiguous ranges, one dot per range, and fills the dot whose range holds the current page. The
 * first hides itself for a single page and shrinks its end dots. The second always draws a
 * translucent rounded backdrop with uniform dots.
 */
package com.jalvelix.anniversary.ui.helpers.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun JalvelixPagerIndicator(pagerState: PagerState) {
    // Zero or one page draws nothing, and this also keeps maxDots above zero for the division
    // below.
    if (pagerState.pageCount > 1) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = JalvelixTheme.dimens.size16),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Pages are spread over at most 10 dots; the first dots take one extra page each
            val maxDots = minOf(10, pagerState.pageCount)
            // With 23 pages: maxDots 10, portionSize 2, remainder 3.
            val portionSize = pagerState.pageCount / maxDots
            val remainder = pagerState.pageCount % maxDots

            for (i in 0 until maxDots) {
                // Tracing 23 pages: dot 0 covers pages 0..2, dot 3 covers 9..10 and dot 9 covers
                // 21..22, so every page lands in exactly one dot.
                val start = i * portionSize + minOf(i, remainder)
                val end = start + portionSize - 1 + if (i < remainder) 1 else 0

                val color = if (pagerState.currentPage in start..end) {
                    jalvelixColors.red
                } else {
                    jalvelixColors.lightGray
                }
                // The outer dots use size8 and the inner ones size12.
                val size =
                    if (i == 0 || i == maxDots - 1) JalvelixTheme.dimens.size8 else JalvelixTheme.dimens.size12

                // Padding comes before clip, so the spacing stays outside the coloured circle.
                Box(
                    modifier = Modifier
                        .padding(JalvelixTheme.dimens.size4)
                        .clip(CircleShape)
                        .background(color)
                        .size(size)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

@Composable
fun JalvelixPagerIndicatorTransparent(
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its settings sit outside this padding and the rounded
    // translucent backdrop.
    Box(
        modifier = modifier
            .padding(
                horizontal = JalvelixTheme.dimens.size12,
                vertical = JalvelixTheme.dimens.size8
            )
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .background(jalvelixColors.white20),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Pages are spread over at most 10 dots; the first dots take one extra page each
            val maxDots = minOf(10, pagerState.pageCount)
            // Guards pageCount 0: the loop then draws no dots and leaves only the empty backdrop.
            val portionSize = if (maxDots > 0) pagerState.pageCount / maxDots else 0
            val remainder = if (maxDots > 0) pagerState.pageCount % maxDots else 0

            for (i in 0 until maxDots) {
                val start = i * portionSize + minOf(i, remainder)
                val end = start + portionSize - 1 + if (i < remainder) 1 else 0

                val color = if (pagerState.currentPage in start..end) {
                    jalvelixColors.white
                } else {
                    jalvelixColors.white50
                }

                Box(
                    modifier = Modifier
                        .padding(JalvelixTheme.dimens.size4)
                        .clip(CircleShape)
                        .background(color)
                        .size(JalvelixTheme.dimens.size10)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}
