/*
 * Renders NewsScreen as composable content, handing it both a navigation controller and a news
 * view model held from construction, so the screen receives the controller alongside its data
 * source.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.jalvelix.anniversary.ui.screens.news.NewsScreen
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel

class NewsComposable(
    private val navController: NavHostController,
    private val newsViewModel: NewsViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Arguments are positional, so their order must follow NewsScreen's parameter list:
        // controller first, then view model.
        NewsScreen(navController, newsViewModel)
    }
}
