/*
 * Wraps an OdnaViewModel in a composable function object that draws OdnaScreen with it when
 * invoked.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.odna.OdnaScreen
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel

/**
 * The supertype sits on its own line after the constructor, but the class still implements the
 * same two-argument composable function type as the others.
 */
class OdnaComposable(
    private val odnaViewModel: OdnaViewModel
)
    : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        OdnaScreen(viewModel = odnaViewModel)
    }
}
