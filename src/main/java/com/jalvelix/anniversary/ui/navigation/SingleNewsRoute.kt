/*
 * Navigation destination that shows SingleNewsScreen with the NewsViewModel given at construction;
 * the back-stack entry is ignored, so the screen gets nothing from the route beyond what the view
 * model carries.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.news.SingleNewsScreen

internal class SingleNewsRoute(
    private val newsViewModel: NewsViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SingleNewsScreen(newsViewModel)
    }
}
