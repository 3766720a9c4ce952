/*
 * Draws the right-pointing chevron vector as a square of the theme's size24 dimension, tinted dark
 * gray, with a Russian content description for accessibility services. Declaring it on RowScope
 * means it can only be called from inside a Row.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
internal fun RowScope.NextEventIcon() {
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right),
        contentDescription = "следующее событие",
        modifier = Modifier.size(JalvelixTheme.dimens.size24),
        colorFilter = ColorFilter.tint(jalvelixColors.darkGray)
    )
}
