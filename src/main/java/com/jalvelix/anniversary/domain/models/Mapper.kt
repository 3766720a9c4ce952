package com.jalvelix.anniversary.domain.models

import com.jalvelix.anniversary.ui.utils.getDay
import com.jalvelix.anniversary.ui.utils.getMonth
import com.jalvelix.anniversary.ui.utils.getYear

/**
 * isCurrent and isActual are fixed, so a round trip through mapToChronicleDate loses both flags.
 */
fun ChronicleDate.mapToCalendarDate(): DateCalendarItem {
    return DateCalendarItem(
        id = id,
        day = getDay(date),
        month = getMonth(date),
        year = getYear(date),
        isCurrent = false,
        isActual = true
    )
}

/**
 * Zero-pads to dd.MM.yyyy, e.g. day 9, month 5, year 1945 gives "09.05.1945". Wider values are not
 * truncated.
 */
fun DateCalendarItem.mapToChronicleDate(): ChronicleDate {
    return ChronicleDate(
        id = id,
        date = "%02d.%02d.%04d".format(
            day,
            month,
            year
        )
    )
}
