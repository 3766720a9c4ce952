/*
 * Provides a lazy-list item that only adds vertical space between history quiz entries. Its height
 * comes from the theme's size16 dimension.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

internal val historyQuizScreenItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.height(JalvelixTheme.dimens.size16),
    )
}
