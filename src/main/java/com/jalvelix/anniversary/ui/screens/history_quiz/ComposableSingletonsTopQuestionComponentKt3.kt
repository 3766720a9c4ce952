/*
 * Defines a third RowScope close-icon composable that renders the ic_close vector tinted with the
 * theme's black color.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Shares the drawable, tint and fixed content description with the other two close icons; only the
 * property name tells them apart.
 */
internal val topQuestionCloseIcon3: @Composable RowScope.() -> Unit = {
    Image(
        imageVector = ImageVector.vectorResource(
            id = R.drawable.ic_close,
        ),
        contentDescription = "Закрыть",
        colorFilter = ColorFilter.tint(
            color = jalvelixColors.black,
        ),
    )
}
