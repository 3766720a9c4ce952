/*
 * Wraps the bottom star navigation bar in a callable object, so invoking it inside composition
 * draws that bar for the held NavController.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.jalvelix.anniversary.ui.navigation.BottomStarNavigationBar

internal class BottomNavigationBarContent(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        BottomStarNavigationBar(navController = navController)
    }
}
