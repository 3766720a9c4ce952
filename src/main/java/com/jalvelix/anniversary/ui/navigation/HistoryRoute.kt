/*
 * Renders the history section as a navigation destination. An instance holds the navigation
 * controller and six screen view models, all fixed at construction, and hands every one of them to
 * HistoryScreen each time the navigation host composes it.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.history.HistoryScreen
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel

/**
 * Implements the composable function type taking an animation scope and a back-stack entry, so an
 * instance can stand where a composable destination's content lambda would go; the same view model
 * instances are reused on every recomposition.
 */
internal class HistoryRoute(
    private val navController: NavHostController,
    private val paradesViewModel: ParadeViewModel,
    private val europeLiberationViewModel: EuropeLiberationViewModel,
    private val weaponViewModel: WeaponViewModel,
    private val eventsViewModel: EventsViewModel,
    private val ordersViewModel: OrdersViewModel,
    private val chronicleViewModel: ChronicleViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Neither the scope nor the entry is read, so no route arguments reach this screen.
        HistoryScreen(
            navController = navController,
            paradesViewModel = paradesViewModel,
            europeLiberationViewModel = europeLiberationViewModel,
            weaponViewModel = weaponViewModel,
            eventsViewModel = eventsViewModel,
            ordersViewModel = ordersViewModel,
            chronicleViewModel = chronicleViewModel
        )
    }

}
