/*
 * Read-only record like EuropeEventItem but with tags; thumb and tags have no defaults, so callers
 * must pass both.
 */
package com.jalvelix.anniversary.domain.models

data class EventItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: Thumb,
    val tags: List<String>
)
