/*
 * Draws SingleTownGloryScreen as composable content using the TownGloryViewModel captured at
 * construction, the type TownGloryComposable also takes.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.townGlory.SingleTownGloryScreen
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel

class SingleTownGloryComposable(
    private val townGloryViewModel: TownGloryViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This screen's parameter is named townGloryViewModel rather than viewModel, so the named
        // argument must keep that spelling.
        SingleTownGloryScreen(townGloryViewModel = townGloryViewModel)
    }
}
