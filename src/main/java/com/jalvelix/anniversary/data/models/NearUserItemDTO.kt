/*
 * Holds a serializable id, name and nested ThumbDTO thumbnail, all required.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class NearUserItemDTO(
    val id: Int,
    val name: String,
    val thumb: ThumbDTO
)
