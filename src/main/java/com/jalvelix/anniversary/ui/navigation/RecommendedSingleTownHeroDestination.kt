/*
 * Renders one recommended town hero screen as a navigation destination, combining the town id
 * carried in the back-stack entry's arguments with the town heroes view model given at
 * construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.townHeroes.RecommendedSingleTownHeroScreen
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel

internal class RecommendedSingleTownHeroDestination(private val townHeroViewModel: TownHeroesViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // getString returns null when the key is missing, and a null bundle short-circuits the
        // safe call, so both cases end in an empty townId.
        RecommendedSingleTownHeroScreen(
            viewModel = townHeroViewModel,
            townId = backStackEntry.arguments?.getString("townID") ?: ""
        )
    }
}
