/*
 * Navigation destination that shows StarsEnterCodeScreen with a StarsOnboardingViewModel, the same
 * type StarsOnboardingRoute and StarsEditProfileRoute take; it holds no navigation controller and
 * reads no back-stack argument.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.onboarding.StarsEnterCodeScreen
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel

internal class StarsEnterCodeRoute(
    private val starsOnboardingViewModel: StarsOnboardingViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StarsEnterCodeScreen(starsOnboardingViewModel)
    }
}
