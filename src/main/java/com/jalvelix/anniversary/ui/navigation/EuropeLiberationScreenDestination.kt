/*
 * Wraps the Europe liberation screen as a navigation destination: the class is itself a composable
 * function of an animated content scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationScreen
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel

internal class EuropeLiberationScreenDestination(private val europeLiberationViewModel: EuropeLiberationViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both parameters go unused, and the screen gets only the view model passed in at
        // construction.
        EuropeLiberationScreen(viewModel = europeLiberationViewModel)
    }
}
