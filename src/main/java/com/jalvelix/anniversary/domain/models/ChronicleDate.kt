/*
 * Pairs an id with a date string; both have defaults, so ChronicleDate() needs no arguments.
 */
package com.jalvelix.anniversary.domain.models

data class ChronicleDate(
    val id: Int = 0,
    val date: String = ""
)
