/*
 * Opens a single recommended event from a navigation route: it pulls the event's id out of the
 * back-stack entry's arguments and passes it to the screen with the events view model held by this
 * object.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.events.RecommendedSingleEventScreen

internal class RecommendedSingleEventDestination(private val eventsViewModel: EventsViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The id sits under the "townID" key, and a null bundle or absent key yields an empty
        // string.
        RecommendedSingleEventScreen(
            viewModel = eventsViewModel,
            eventId = backStackEntry.arguments?.getString("townID") ?: ""
        )
    }
}
