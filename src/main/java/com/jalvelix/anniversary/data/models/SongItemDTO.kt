/*
 * Carries one song record, with a nested thumbnail, through kotlinx.serialization.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present to decode.
 */
@Serializable
data class SongItemDTO(
    val id: Int,
    val name: String,
    val thumb: ThumbDTO,
    val description: String,
    val singer: String,
    val lyrics: String,
    val music: String,
    val file: String,
)
