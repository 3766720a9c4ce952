/*
 * Describes one movie record for kotlinx.serialization; no field has a default, so every key must
 * be present.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class MovieItemDTO(
    val id: Int,
    val name: String,
    val detail_text: String,
    val description: String,
    val thumb: ThumbDTO,
    val year: String,
    val country: String,
    val age: String,
    val duration: String
)
