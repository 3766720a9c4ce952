/*
 * Navigation destination that shows StarsOnboardingScreen with an onboarding view model and the
 * navigation controller, passed by position in that order. Unlike the edit-profile and enter-code
 * routes built on the same view model type, it gives its screen a controller to navigate with; the
 * scope and entry are ignored.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingScreen
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel

internal class StarsOnboardingRoute(
    private val starsOnboardingViewModel: StarsOnboardingViewModel,
    private val navController: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StarsOnboardingScreen(starsOnboardingViewModel, navController)
    }
}
