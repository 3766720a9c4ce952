/*
 * Serializable photo bank entry with a description and nested ThumbDTO, but no count.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PhotoBankWithDescriptionItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: ThumbDTO,
)
