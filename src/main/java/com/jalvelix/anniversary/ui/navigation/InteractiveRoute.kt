/*
 * Navigation destination that shows InteractiveScreen, passing only the navigation controller it
 * was built with; the animation scope and back-stack entry are ignored, so no route arguments
 * reach the screen.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.interactive.InteractiveScreen

internal class InteractiveRoute(
    private val navController: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InteractiveScreen(navController)
    }
}
