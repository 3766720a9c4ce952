/*
 * Keeps one shared lazy-list item composable that adds a vertical gap the height of the theme's
 * size16 dimension.
 */
@file:Suppress("ClassName")

package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

internal object ComposableSingletonsRecommendedSingleNewsScreenKt {
    /**
     * Its LazyItemScope receiver means it fits only where lazy list item content is expected.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(Modifier.height(height = JalvelixTheme.dimens.size16))
        }
}
