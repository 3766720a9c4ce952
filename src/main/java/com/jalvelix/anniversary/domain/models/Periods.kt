/*
 * ALL holds the range "1941-1945"; each other constant holds one year as a string.
 */
package com.jalvelix.anniversary.domain.models

enum class Periods(val period: String) {
    ALL("1941-1945"),
    PERIOD_1941("1941"),
    PERIOD_1942("1942"),
    PERIOD_1943("1943"),
    PERIOD_1944("1944"),
    PERIOD_1945("1945")
}
