/*
 * Serializable full section item with description, detail text and a thumbnail that may be null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SectionItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val detail_text: String,
    val thumb: ThumbDTO?,
)
