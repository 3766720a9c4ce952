/*
 * Sealed set of four bottom-bar entries, each a singleton object holding a route, a display label
 * and a drawable id. The route strings equal the base constants Destination uses for main,
 * history, stars and interactive.
 */
package com.jalvelix.anniversary.ui.navigation

import com.jalvelix.anniversary.R

sealed class OurVictoryNavItems(
    val route: String,
    val name: String,
    val icon: Int,
) {
    object TownHeroes : OurVictoryNavItems(
        route = "main",
        name = "Главная",
        icon = R.drawable.ic_main_menu,
    )

    object TownGlory : OurVictoryNavItems(
        route = "history",
        name = "История Победы",
        icon = R.drawable.ic_history_menu,
    )

    object HomePhotos : OurVictoryNavItems(
        route = "stars",
        name = "Вечные звезды",
        icon = R.drawable.ic_stars_menu
    )

    object Letters : OurVictoryNavItems(
        route = "interactive",
        name = "Интерактив",
        icon = R.drawable.ic_interactive_menu,
    )

}
