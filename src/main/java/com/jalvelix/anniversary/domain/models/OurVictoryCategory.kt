/*
 * Pairs each of six category constants with a fixed uppercase Cyrillic label held in categoryName.
 */
package com.jalvelix.anniversary.domain.models

enum class OurVictoryCategory(val categoryName: String) {
    OUR_VICTORY("НАША ПОБЕДА"),
    TOWN_HEROES("ГОРОДА - ГЕРОИ"),
    TOWNS_WAR_GLORY("ГОРОДА ВОИНСКОЙ СЛАВЫ"),
    HOME_PHOTOS("ДОМАШНИЙ ФОТОАЛЬБОМ"),
    LETTERS_FROM_WAR("ПИСЬМА С ФРОНТА"),
    HISTORICAL_TESTS("ИСТОРИЧЕСКИЕ ТЕСТЫ")
}
