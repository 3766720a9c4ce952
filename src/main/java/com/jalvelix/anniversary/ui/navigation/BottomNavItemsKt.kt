/*
 * Builds two ordered destination lists, one from BottomNavItems and one from BottomStarsNavItems.
 */
package com.jalvelix.anniversary.ui.navigation

val navItems = listOf(
    BottomNavItems.Main,
    BottomNavItems.News,
    BottomNavItems.History,
    BottomNavItems.Interactive,
    BottomNavItems.OurVictory
)

val navStarItems = listOf(
    BottomStarsNavItems.Main,
    BottomStarsNavItems.Map,
    BottomStarsNavItems.Rating,
    BottomStarsNavItems.Quiz,
    BottomStarsNavItems.Onboarding()
)
