/*
 * Wraps a decoded list of song items; the items field is required when decoding.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SongInfoDTO(
    val items: List<SongItemDTO>
)
