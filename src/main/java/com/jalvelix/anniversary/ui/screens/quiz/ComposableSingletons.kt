/*
 * Holds two prebuilt composable lambdas. Each draws the close icon, tinted with the theme's black,
 * inside a RowScope such as a button's content slot. Each lambda is a field of a nested object, so
 * it is created once and the same instance is passed on every recomposition.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

internal object QuizComposableSingletons {
    /**
     * Close-icon content for the quiz process screen. It draws the same thing as the dialog
     * variant below.
     */
    object StarsQuizProcessScreenKt {
        /**
         * Quiz Process Screen Close Button
         */
        @JvmField
        val lambda1: @Composable RowScope.() -> Unit = {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = "Закрыть",
                colorFilter = ColorFilter.tint(jalvelixColors.black)
            )
        }
    }

    /**
     * Draws exactly what StarsQuizProcessScreenKt.lambda1 draws, but as a separate instance that
     * can be referenced on its own.
     */
    object StarQuizDialogKt {
        /**
         * Star Quiz Dialog Close Button
         */
        @JvmField
        val lambda1: @Composable RowScope.() -> Unit = {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = "Закрыть",
                colorFilter = ColorFilter.tint(jalvelixColors.black)
            )
        }
    }
}
