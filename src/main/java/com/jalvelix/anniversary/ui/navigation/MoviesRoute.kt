/*
 * Navigation destination that shows MoviesScreen with the view model given at construction; it
 * holds no navigation controller and ignores the scope and back-stack entry, so no route arguments
 * reach the screen.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.movies.MoviesScreen
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel

internal class MoviesRoute(
    private val movieViewModel: MoviesViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MoviesScreen(movieViewModel)
    }

}
