/*
 * Serializable wrapper holding one required thumb; decoding fails when that key is absent.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BorderItemDTO(
    val thumb: ThumbDTO
)
