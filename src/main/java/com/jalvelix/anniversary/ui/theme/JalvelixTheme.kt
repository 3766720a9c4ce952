/*
 * Exposes app dimensions through a composable getter that reads LocalAppDimens, so it can only be
 * read during composition.
 */
package com.jalvelix.anniversary.ui.theme

import androidx.compose.runtime.Composable

object JalvelixTheme {
    val dimens: Dimensions
        @Composable
        get() = LocalAppDimens.current
}
