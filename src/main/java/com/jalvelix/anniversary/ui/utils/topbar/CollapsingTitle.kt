/*
 * Pairs a title string with the text style used when the bar is expanded; getCollapsingTitle
 * creates it through the two companion factories.
 */
package com.jalvelix.anniversary.ui.utils.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

        data class CollapsingTitle(val titleText: String, val expandedTextStyle: TextStyle) {
        /**
         * Both factories are composable, so any caller, such as getCollapsingTitle, must itself
         * run in composable code.
         */
        companion object {
            @Composable
            fun large(titleText: String, textStyle: TextStyle) =
                CollapsingTitle(
                    titleText = titleText,
                    expandedTextStyle = textStyle
                )

            @Composable
            fun medium(titleText: String, textStyle: TextStyle) =
                CollapsingTitle(
                    titleText = titleText,
                    expandedTextStyle = textStyle
                )
        }
    }
