/*
 * Places the quest module as a lazy-list item, passing typography and the stars-screen callback
 * straight through.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
internal fun LazyItemScope.QuestModuleItem(
    typography: ExtendedTypography,
    onLaunchStarsScreen: () -> Unit
) {
    QuestModule(
        typography = typography,
        onLaunchStarsScreen = onLaunchStarsScreen
    )
}
