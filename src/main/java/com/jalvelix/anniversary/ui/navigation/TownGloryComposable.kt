/*
 * Wraps a TownGloryViewModel in a composable function object that renders TownGloryScreen with it
 * when invoked.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryScreen
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel

class TownGloryComposable(
    private val townGloryViewModel: TownGloryViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        TownGloryScreen(viewModel = townGloryViewModel)
    }
}
