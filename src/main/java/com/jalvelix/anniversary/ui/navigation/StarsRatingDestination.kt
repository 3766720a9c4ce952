/*
 * Serves the star rating screen as a composable navigation destination, forwarding the rating view
 * model and the navigation controller, both supplied when the object is built.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.rating.StarsRatingScreen
import com.jalvelix.anniversary.ui.screens.rating.StarsRatingViewModel

internal class StarsRatingDestination(
    private val starsRatingViewModel: StarsRatingViewModel,
    private val navController: NavHostController
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The scope and back-stack entry are not used, and the controller passed here is the same
        // instance on every invocation.
        StarsRatingScreen(viewModel = starsRatingViewModel, navController = navController)
    }
}
