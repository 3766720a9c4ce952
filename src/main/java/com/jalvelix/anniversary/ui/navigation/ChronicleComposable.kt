/*
 * Wraps a chronicle view model in a callable object that renders ChronicleScreen with it whenever
 * it is invoked as composable content.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleScreen
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel

/**
 * The view model is an immutable field set at construction, so every invocation and recomposition
 * draws the same instance.
 */
class ChronicleComposable(
    private val chronicleViewModel: ChronicleViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        ChronicleScreen(viewModel = chronicleViewModel)
    }
}
