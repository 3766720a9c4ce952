/*
 * Draws the shared bottom navigation bar for the interactive screen, passing it the given
 * navigation controller.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.jalvelix.anniversary.ui.navigation.BottomNavigationBar

@Composable
internal fun InteractiveBottomBar(
    navController: NavController
) {
    BottomNavigationBar(
        navController = navController
    )
}
