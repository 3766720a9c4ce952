/*
 * Shows SingleEventScreen as composable content, reusing the EventsViewModel type that
 * EventsComposable also takes.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.events.SingleEventScreen

/**
 * The back-stack entry is not read here; the screen is given only the view model fixed at
 * construction.
 */
class SingleEventComposable(
    private val eventsViewModel: EventsViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        SingleEventScreen(viewModel = eventsViewModel)
    }
}
