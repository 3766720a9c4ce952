/*
 * Carries a day, month and year plus three flags, and only month and year can be reassigned after
 * construction.
 */
package com.jalvelix.anniversary.domain.models

data class DateCalendarItem(
    val id: Int = 0,
    val day: Int = 0,
    var month: Int = 1,
    var year: Int = 0,
    val isActual: Boolean = false,
    val isCurrent: Boolean = false,
    val isMonth: Boolean = false
)
