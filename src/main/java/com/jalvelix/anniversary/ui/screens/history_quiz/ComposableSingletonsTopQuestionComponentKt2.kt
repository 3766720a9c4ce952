/*
 * Defines a second RowScope close-icon composable that loads the ic_close vector and applies a
 * black tint from the theme colors.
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
 * Matches topQuestionCloseIcon1 line for line, so a change to the icon's look must be repeated in
 * all three lambdas to keep them alike.
 */
internal val topQuestionCloseIcon2: @Composable RowScope.() -> Unit = {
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
