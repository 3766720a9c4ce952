/*
 * Renders BottomStarNavigationBar with the given NavController and adds nothing around it.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.jalvelix.anniversary.ui.navigation.BottomStarNavigationBar

@Composable
internal fun StarsRatingBottomBar(navController: NavController) {
    BottomStarNavigationBar(navController)
}
