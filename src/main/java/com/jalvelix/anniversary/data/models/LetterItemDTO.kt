/*
 * Serializable letter record; only id and name have defaults, so decoding input that lacks any
 * other field fails.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LetterItemDTO(
    val id: Int = 0,
    val name: String = "",
    val gallery: List<GalleryItemDTO>,
    val text: String,
    val year: String,
    val to: String,
    val from: String,
    val where: String,
    val from_where: String
)
