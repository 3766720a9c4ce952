/*
 * Restricts a Material date picker to dates no later than today and years no later than the
 * current one. Today is taken once, at construction.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.material3.SelectableDates

import java.time.LocalDate
import java.time.ZoneOffset

class PastSelectableDates : SelectableDates {

    private val now: LocalDate = LocalDate.now()
    /**
     * Today's local date read as a UTC date; toEpochSecond drops the nanoseconds, so every day up
     * to and including today passes.
     */
    private val dayEnd: Long = now.atTime(23, 59, 59, 999999999)
        .toEpochSecond(ZoneOffset.UTC) * 1000

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return utcTimeMillis <= dayEnd
    }

    override fun isSelectableYear(year: Int): Boolean {
        return year <= now.year
    }
}
