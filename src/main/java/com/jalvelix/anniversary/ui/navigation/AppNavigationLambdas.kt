/*
 * Each value is a composable screen body typed as an AnimatedContentScope extension taking a
 * NavBackStackEntry, the shape the content of navigation-compose's composable() destination
 * builder takes, so a nav graph can pass it directly. All but the public-profile one ignore the
 * entry and call their screen with no arguments.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.actions.ActionsScreen
import com.jalvelix.anniversary.ui.screens.awards.OrdersScreen
import com.jalvelix.anniversary.ui.screens.publicUserProfile.PublicUserProfileScreen
import com.jalvelix.anniversary.ui.screens.songs.SongsScreen
import com.jalvelix.anniversary.ui.screens.splash.SplashScreen
import com.jalvelix.anniversary.ui.screens.starsAboutScreen.StarsAboutScreen
import com.jalvelix.anniversary.ui.screens.tests.TestsScreen
import com.jalvelix.anniversary.ui.screens.weapon.WeaponScreen

val splashScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    SplashScreen()
}

val actionsScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ActionsScreen()
}

val songsScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    SongsScreen()
}

val testsScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    TestsScreen()
}
val weaponScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    WeaponScreen()
}
val ordersScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    OrdersScreen()
}
val starsAboutScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    StarsAboutScreen()
}
/**
 * Reads the "public_usr_id" argument, the name Destination.PublicProfileScreen declares in its
 * route template; if the entry has no arguments bundle or the key is absent, an empty string is
 * passed instead.
 */
val publicUserProfileScreenLambda: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        backStackEntry ->
    val args = backStackEntry.arguments
    val userId = args?.getString("public_usr_id") ?: ""

    PublicUserProfileScreen(userId)
}
