/*
 * Acts as the destination for one recommended town glory entry: on each invocation it reads an id
 * from the back-stack arguments and renders the screen with the held view model.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.townGlory.RecommendedSingleTownGloryScreen
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel

internal class RecommendedSingleTownGloryDestination(private val townGloryViewModel: TownGloryViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The "townID" argument becomes id, and if the bundle or key is absent, the fallback is an
        // empty string.
        RecommendedSingleTownGloryScreen(
            townGloryViewModel = townGloryViewModel,
            id = backStackEntry.arguments?.getString("townID") ?: ""
        )
    }
}
