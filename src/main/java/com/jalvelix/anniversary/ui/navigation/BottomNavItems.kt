/*
 * Defines a closed set of destinations, each pairing a route string, a visible label and a
 * drawable resource id for one menu entry.
 */
package com.jalvelix.anniversary.ui.navigation

import com.jalvelix.anniversary.R

sealed class BottomNavItems(
    val route: String,
    val name: String,
    val icon: Int
) {
    object Main : BottomNavItems("main", "Главная", R.drawable.ic_main_menu)
    object News : BottomNavItems("news", "Новости", R.drawable.ic_news_menu)
    object History : BottomNavItems("history", "История Победы", R.drawable.ic_history_menu)
    object Interactive : BottomNavItems("interactive", "Интерактив", R.drawable.ic_interactive_menu)
    /**
     * The route contains a space, so any lookup must match "our victory" exactly; Stars below
     * reuses this same icon.
     */
    object OurVictory : BottomNavItems("our victory", "Наша победа", R.drawable.ic_stars_menu)
    object Stars : BottomNavItems("stars", "Вечные звезды", R.drawable.ic_stars_menu)
    object Tests : BottomNavItems("tests", "Тесты", R.drawable.ic_tests_menu)

}
