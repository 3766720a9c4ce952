/*
 * Serializable pairing of one text string with an ordered list of BorderItemDTO entries.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class InteractiveDTO(
    val text: String,
    val borders: List<BorderItemDTO>
)
