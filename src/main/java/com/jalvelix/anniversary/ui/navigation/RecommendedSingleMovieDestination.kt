/*
 * Opens one recommended movie: the composable destination reads the movie id from the back-stack
 * arguments and gives it to the screen together with the stored movies view model.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.movies.RecommendedSingleMovieScreen

internal class RecommendedSingleMovieDestination(private val movieViewModel: MoviesViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing bundle or "townID" entry is replaced by an empty string, which keeps movieId
        // non-null.
        RecommendedSingleMovieScreen(
            viewModel = movieViewModel,
            movieId = backStackEntry.arguments?.getString("townID") ?: ""
        )
    }
}
