/*
 * Navigation destination that shows StarsEditProfileScreen with a StarsOnboardingViewModel, the
 * type StarsEnterCodeRoute and StarsOnboardingRoute also take, so one instance passed to all three
 * would let them share state. It has no navigation controller.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.screens.profile.StarsEditProfileScreen

internal class StarsEditProfileRoute(
    private val starsOnboardingViewModel: StarsOnboardingViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StarsEditProfileScreen(starsOnboardingViewModel)
    }
}
