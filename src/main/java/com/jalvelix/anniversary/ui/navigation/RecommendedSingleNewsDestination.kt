/*
 * Shows a single recommended news item, taking its id from the back-stack entry's navigation
 * arguments and the news view model from the constructor.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.news.RecommendedSingleNewsScreen

internal class RecommendedSingleNewsDestination(private val newsViewModel: NewsViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The id is looked up under "townID", and with no arguments or no value there, an empty
        // string goes to the screen.
        RecommendedSingleNewsScreen(
            newsViewModel = newsViewModel,
            id = backStackEntry.arguments?.getString("townID") ?: ""
        )
    }
}
