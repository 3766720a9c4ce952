package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.RecommendedSingleEuropeLiberationScreen

/**
 * Shows a recommended Europe liberation entry chosen by route argument.
 */
internal class RecommendedSingleEuropeLiberationDestination(private val europeLiberationViewModel: EuropeLiberationViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The argument is passed as the event id, read under the "townID" key; a missing one gives
        // an empty id.
        RecommendedSingleEuropeLiberationScreen(
            viewModel = europeLiberationViewModel,
            eventId = backStackEntry.arguments?.getString("townID")
                ?: ""
        )
    }
}
