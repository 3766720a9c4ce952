/*
 * Serializable gallery record with no defaults, so decoding needs all four properties.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class GalleryItemDTO(
    val bottom_text: String,
    val main_image: String,
    val alt_images: ThumbDTO,
    val top_text: String
)
