/*
 * Serializable event record: missing id, name and description take defaults, but thumb and tags
 * are required.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class EventItemDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: ThumbDTO,
    val tags: List<String>
)
