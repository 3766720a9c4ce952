/*
 * Holds one record decoded by kotlinx.serialization, with gallery items, text fields and rubric
 * strings.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, and no field has a default, so every key must be present
 * when decoding.
 */
@Serializable
data class SingleLetterDTO(
    val id: Int,
    val name: String,
    val gallery: List<GalleryItemDTO>,
    val text: String,
    val history: String,
    val year: String,
    val to: String,
    val from: String,
    val where: String,
    val from_where: String,
    val rubrics:List<String>
)
