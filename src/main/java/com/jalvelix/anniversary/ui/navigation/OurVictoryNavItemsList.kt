/*
 * Exposes the four OurVictoryNavItems in display order; JvmName sets the Java facade class name to
 * OurVictoryNavItemsKt.
 */
@file:JvmName("OurVictoryNavItemsKt")

package com.jalvelix.anniversary.ui.navigation

val ourVictoryNavItems: List<OurVictoryNavItems> = listOf(
    OurVictoryNavItems.TownHeroes,
    OurVictoryNavItems.TownGlory,
    OurVictoryNavItems.HomePhotos,
    OurVictoryNavItems.Letters,
)
