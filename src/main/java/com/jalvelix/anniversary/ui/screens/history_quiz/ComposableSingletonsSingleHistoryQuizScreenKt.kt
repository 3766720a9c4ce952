/*
 * Holds one shared composable lambda that adds the single history quiz screen's item spacing.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSingleHistoryQuizScreenKt {
    val lambda1: @Composable LazyItemScope.() -> Unit = singleHistoryQuizScreenItemSpacer
}
