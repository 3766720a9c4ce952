/*
 * Renders EventsScreen from an events view model captured at construction, packaged as a
 * composable function object that takes an animation scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.events.EventsScreen
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel

/**
 * Extending the function type lets callers invoke an instance directly with parentheses, as they
 * would a composable lambda.
 */
class EventsComposable(
    private val eventsViewModel: EventsViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        EventsScreen(viewModel = eventsViewModel)
    }
}
