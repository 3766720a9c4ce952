/*
 * Keeps one shared composable lambda for a lazy list item; being stored once in an object, the
 * same instance is reused rather than rebuilt on each recomposition.
 */
package com.jalvelix.anniversary.ui.screens.odna

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

object ComposableSingletonsOdnaScreenKt {
    // Vertical gap item for the screen's lazy list
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
    }
}
