/*
 * Draws one filter option as a text label, coloured by whether it is the selected filter.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
internal fun RowScope.StarsRatingFilterChip(
    item: Pair<Int, String>,
    typography: ExtendedTypography,
    currentFilter: State<Int>
) {
    // Reading currentFilter.value here recomposes the label on each filter change; a filter of 2
    // turns the pair (2, label) red and all others gray.
    Text(
        text = item.second,
        color = if (currentFilter.value == item.first) jalvelixColors.red else jalvelixColors.darkGray50,
        style = typography.heliosRegular14
    )
}
