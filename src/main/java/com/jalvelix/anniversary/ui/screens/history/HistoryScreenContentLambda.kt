/*
 * Holds every argument of historyScreenContent so the call can later run as a two-argument
 * function that takes only a Composer and an Int. invoke passes the stored navigation controller,
 * view models, eleven callbacks and both flag integers through unchanged. It then adds the two
 * call-time arguments and returns whatever historyScreenContent returns.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel

/**
 * All fields are public and set once at construction. changedFlags and defaultFlags are passed on
 * exactly as given and are never recomputed.
 */
class HistoryScreenContentLambda(
    val navController: NavController,
    val paradeViewModel: ParadeViewModel,
    val europeLiberationViewModel: EuropeLiberationViewModel,
    val weaponViewModel: WeaponViewModel,
    val eventsViewModel: EventsViewModel,
    val ordersViewModel: OrdersViewModel,
    val chronicleViewModel: ChronicleViewModel,
    val firstCallback: Function0<*>,
    val secondCallback: Function0<*>,
    val thirdCallback: Function0<*>,
    val fourthCallback: Function0<*>,
    val fifthCallback: Function0<*>,
    val sixthCallback: Function0<*>,
    val seventhCallback: Function0<*>,
    val eighthCallback: Function0<*>,
    val ninthCallback: Function0<*>,
    val tenthCallback: Function0<*>,
    val eleventhCallback: Function0<*>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p0 must be a Composer and p1 an Int. Any other type throws ClassCastException before
     * historyScreenContent runs.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return HistoryScreenKt.historyScreenContent(
            this.navController,
            this.paradeViewModel,
            this.europeLiberationViewModel,
            this.weaponViewModel,
            this.eventsViewModel,
            this.ordersViewModel,
            this.chronicleViewModel,
            this.firstCallback,
            this.secondCallback,
            this.thirdCallback,
            this.fourthCallback,
            this.fifthCallback,
            this.sixthCallback,
            this.seventhCallback,
            this.eighthCallback,
            this.ninthCallback,
            this.tenthCallback,
            this.eleventhCallback,
            this.changedFlags,
            this.defaultFlags,
            p0 as Composer,
            p1 as Int
        )
    }
}
