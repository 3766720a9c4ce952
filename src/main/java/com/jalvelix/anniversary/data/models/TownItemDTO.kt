/*
 * Serializable town record with id, name, description and a nested ThumbDTO, which kotlinx must
 * also be able to serialize.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TownItemDTO (
    val id: Int,
    val name: String,
    val description: String,
    val thumb: ThumbDTO
)
