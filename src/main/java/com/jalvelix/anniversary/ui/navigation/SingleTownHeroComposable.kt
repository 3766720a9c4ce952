/*
 * Renders SingleTownHeroScreen as composable content from a TownHeroesViewModel fixed at
 * construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.townHeroes.SingleTownHeroScreen
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel

/**
 * Shares the TownHeroesViewModel type with TownHeroesComposable; handing both one instance lets
 * the two screens work on a single object.
 */
class SingleTownHeroComposable(
    private val townHeroViewModel: TownHeroesViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        SingleTownHeroScreen(viewModel = townHeroViewModel)
    }
}
