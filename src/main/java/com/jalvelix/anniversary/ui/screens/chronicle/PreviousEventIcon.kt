/*
 * Left-pointing counterpart of the next-event icon: a size24 chevron from the dark left drawable
 * with a Russian content description. No colour filter is applied, so the drawable's own colours
 * show, and RowScope limits callers to a Row.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
internal fun RowScope.PreviousEventIcon() {
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_left_dark),
        contentDescription = "предыдущее событие",
        modifier = Modifier.size(JalvelixTheme.dimens.size24),
    )
}
