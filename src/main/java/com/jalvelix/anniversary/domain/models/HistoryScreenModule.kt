/*
 * Enumerates history screen modules, each paired with a lowercase name, and EUROPE_LIBERATION's
 * name uses a space.
 */
package com.jalvelix.anniversary.domain.models

enum class HistoryScreenModule(val moduleName: String) {
    WEAPON("weapon"),
    AWARDS("awards"),
    EVENTS("events"),
    EUROPE_LIBERATION("europe liberation"),
    PARADES("parades"),
    CHRONICLE("chronicle")
}
