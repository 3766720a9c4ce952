/*
 * Wraps the single Europe liberation screen as a composable navigation destination over an
 * animated content scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.SingleEuropeLiberationScreen

internal class SingleEuropeLiberationScreenDestination(private val europeLiberationViewModel: EuropeLiberationViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Unlike the recommended variants, no id is read from the route, and the screen is given
        // only the view model held here.
        SingleEuropeLiberationScreen(viewModel = europeLiberationViewModel)
    }
}
