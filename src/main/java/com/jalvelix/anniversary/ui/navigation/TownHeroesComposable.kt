/*
 * Renders TownHeroesScreen as composable content, driven by the TownHeroesViewModel given at
 * construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesScreen
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel

/**
 * Implementing the function type lets an instance be handed wherever a composable taking an
 * AnimatedContentScope and a NavBackStackEntry is expected.
 */
class TownHeroesComposable(
    private val townHeroViewModel: TownHeroesViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        TownHeroesScreen(viewModel = townHeroViewModel)
    }
}
