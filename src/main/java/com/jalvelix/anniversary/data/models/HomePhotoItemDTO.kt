/*
 * Serializable home photo record with its thumbnail nested as a ThumbDTO; the year is kept as
 * text.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HomePhotoItemDTO(
    val id: Int,
    val name: String,
    val year: String,
    val location: String,
    val thumb: ThumbDTO,
    val description: String
)
