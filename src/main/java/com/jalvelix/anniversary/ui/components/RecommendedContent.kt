/*
 * Lays out a list as a grid: items are split into rows of columns, each row gives its cells equal
 * weight, and a spacer separates consecutive rows.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
internal fun <T> RecommendedContent(
    items: List<T>,
    itemContent: @Composable (T) -> Unit,
    columns: Int
) {
    // chunked throws if columns is below 1; an empty list gives no rows and draws nothing.
    // Example: 5 items with columns 2 gives rows of 2, 2 and 1.
    val chunkedItems = items.chunked(columns)
    val isMultipleRow = chunkedItems.count() > 1
    chunkedItems.forEachIndexed { index, rowItems ->
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
                verticalAlignment = Alignment.Top
            ) {
                // Every cell has weight 1, so each gets an equal share of the width left after the
                // gaps.
                rowItems.forEach { item ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) { itemContent(item) }
                }

                // Fill the last row with empty cells so items keep equal widths
                repeat(columns - rowItems.count()) { Box(modifier = Modifier.weight(1f)) }
            }
            // With three rows, spacers follow rows 0 and 1 only, never the last.
            if (isMultipleRow && index < chunkedItems.lastIndex) {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
