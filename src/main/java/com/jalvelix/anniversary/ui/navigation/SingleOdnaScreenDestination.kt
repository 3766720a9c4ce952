/*
 * Presents the single Odna screen as a navigation destination that implements the composable
 * function type of an animated content scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.screens.odna.SingleOdnaScreen

internal class SingleOdnaScreenDestination(private val odnaViewModel: OdnaViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Route arguments are ignored, and only the stored view model is passed on.
        SingleOdnaScreen(viewModel = odnaViewModel)
    }
}
