/*
 * Holds a decoded items list; it has no default, so a missing items key fails decoding.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class EventInfoDTO(
    val items: List<EventItemDTO>
)
