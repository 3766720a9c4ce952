/*
 * Holds one shared composable lambda that adds the history quiz screen's vertical item spacing.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHistoryQuizScreenKt {
    val lambda1: @Composable LazyItemScope.() -> Unit = historyQuizScreenItemSpacer
}
