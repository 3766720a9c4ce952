/*
 * Sealed set of bottom-bar entries for the stars section, each pairing a route string with a
 * display label and a drawable resource id; four are singleton objects, while Onboarding is a data
 * class whose defaults can be overridden per instance.
 */
package com.jalvelix.anniversary.ui.navigation

import com.jalvelix.anniversary.R

sealed class BottomStarsNavItems(
    val route: String,
    val name: String,
    val icon: Int,
) {
    object Main : BottomStarsNavItems(
        route = "main",
        name = "Главная",
        icon = R.drawable.ic_main_menu,
    )

    /**
     * The route comes from calling StarsScreen with its default id, giving "stars/-1", which fits
     * the "stars/{starId}" template.
     */
    object Map : BottomStarsNavItems(
        route = Destination.StarsScreen(),
        name = "Звёзды",
        icon = R.drawable.ic_stars_menu
    )
    object Rating : BottomStarsNavItems(
        route = "stars_rating",
        name = "Рейтинги",
        icon = R.drawable.ic_stars_rating,
    )

    object Quiz : BottomStarsNavItems(
        route = "stars_quiz",
        name = "Квизы",
        icon = R.drawable.ic_history_menu,
    )

    /**
     * The defaults feed the base in (route, name, icon) order; being a data class, instances with
     * equal fields compare equal.
     */
    data class Onboarding(
        val menuIcon: Int = R.drawable.ic_stars_onboarding,
        val routName: String = "stars_onboarding",
        val menuName: String = "Войти",
    ): BottomStarsNavItems(routName,menuName, menuIcon)

}
