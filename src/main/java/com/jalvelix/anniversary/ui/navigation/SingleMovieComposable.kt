/*
 * Presents SingleMovieScreen as composable content, driven by the MoviesViewModel supplied at
 * construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.movies.SingleMovieScreen

class SingleMovieComposable(
    private val movieViewModel: MoviesViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    /**
     * Overrides the function type's invoke, which callers reach by calling the instance directly
     * with an animation scope and a back-stack entry.
     */
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        SingleMovieScreen(viewModel = movieViewModel)
    }
}
