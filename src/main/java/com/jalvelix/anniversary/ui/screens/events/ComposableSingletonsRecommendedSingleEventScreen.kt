/*
 * Provides one shared composable lazy-list item that draws an empty Spacer. Its height is taken
 * from the theme's size16 dimension.
 */
package com.jalvelix.anniversary.ui.screens.events

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

/**
 * The object holds the lambda as a single stored value, so every reference to lambda_1 gets the
 * same instance.
 */
object ComposableSingletonsRecommendedSingleEventScreen {
    // Vertical gap item for a lazy list.
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(height = JalvelixTheme.dimens.size16)
        )
    }
}
