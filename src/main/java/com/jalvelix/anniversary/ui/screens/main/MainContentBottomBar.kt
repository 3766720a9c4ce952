/*
 * Supplies the main content's bottom bar by passing the NavController unchanged to
 * BottomNavigationBar.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.jalvelix.anniversary.ui.navigation.BottomNavigationBar

@Composable
internal fun MainContentBottomBar(navController: NavController) {
    BottomNavigationBar(navController = navController)
}
