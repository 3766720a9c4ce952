/*
 * Exposes the parade screen as a navigation destination by implementing the composable function
 * type over an animated content scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.parades.ParadeScreen
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel

internal class ParadesScreenDestination(private val paradesViewModel: ParadeViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Only the stored view model reaches the screen, and route arguments are ignored.
        ParadeScreen(viewModel = paradesViewModel)
    }
}
