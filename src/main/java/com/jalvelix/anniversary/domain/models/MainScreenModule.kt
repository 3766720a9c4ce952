/*
 * Lists the main-screen sections, each carrying a lowercase string that matches its constant's
 * name.
 */
package com.jalvelix.anniversary.domain.models

enum class MainScreenModule(val moduleName: String) {
    NEWS("news"),
    MOVIES("movies"),
    SONGS("songs"),
    HISTORY("history"),
    VICTORY("victory"),
    ACTIONS("actions"),
    ODNA("odna")
}
