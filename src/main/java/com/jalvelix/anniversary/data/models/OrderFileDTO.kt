/*
 * Serializable file record with path, description, type and its resizes as a ThumbDTO.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderFileDTO(
    val path: String,
    val description: String,
    val type: String,
    val resizes: ThumbDTO
)
