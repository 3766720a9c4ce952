/*
 * Serializable photo bank entry holding an id, name, count and nested ThumbDTO.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PhotoBankItemDTO(
    val id: Int,
    val name: String,
    val count: Int,
    val thumbs: ThumbDTO,
)
