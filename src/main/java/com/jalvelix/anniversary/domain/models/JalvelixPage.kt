/*
 * Pairs each page constant with a fixed lowercase string in pageName, which does not always follow
 * the constant's own name.
 */
package com.jalvelix.anniversary.domain.models

enum class JalvelixPage(val pageName: String) {
    CITY_HEROES("city-heroes"),
    CITY_GLORY("city-glory"),
    HOME_PHOTO("home-photo-album"),
    LETTERS("letters"),
    KEY_EVENTS("key-events"),
    WEAPON("weapon"),
    PHOTO_ARCHIVE("photoarchive"),
    ORDERS("victory-orders"),
    EUROPE_LIBERATION("europe-liberation"),
    PARADES("parades"),
    MOVIES("movies"),
    /**
     * HISTORICAL_QUIZ maps to "test" rather than to its own name.
     */
    HISTORICAL_QUIZ("test"),
    ODNA("odna"),
    STAR_ABOUT("about")
}
