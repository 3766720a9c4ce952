/*
 * Exposes three close-icon composables as RowScope lambdas for a row to place; all three draw the
 * same tinted close icon.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTopQuestionComponentKt {
    val lambda1: @Composable RowScope.() -> Unit = topQuestionCloseIcon1
    val lambda2: @Composable RowScope.() -> Unit = topQuestionCloseIcon2
    val lambda3: @Composable RowScope.() -> Unit = topQuestionCloseIcon3
}
