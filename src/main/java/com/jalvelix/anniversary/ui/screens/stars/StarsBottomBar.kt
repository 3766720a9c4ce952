/*
 * Puts the shared bottom star navigation bar on the stars screen, passing through the caller's
 * navigation controller.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.jalvelix.anniversary.ui.navigation.BottomStarNavigationBar

@Composable
fun StarsBottomBar(navController: NavController) {
    BottomStarNavigationBar(navController = navController)
}
