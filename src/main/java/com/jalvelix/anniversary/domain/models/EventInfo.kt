/*
 * Groups EventItem values into one object through a read-only list.
 */
package com.jalvelix.anniversary.domain.models

data class EventInfo(
        val items: List<EventItem>
)
