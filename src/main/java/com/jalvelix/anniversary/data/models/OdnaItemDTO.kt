/*
 * Serializable item record with id, texts and thumbnail; a missing detail_text key decodes as
 * null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class OdnaItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: ThumbDTO,
    val slogan: String,
    val detail_text: String? = null
)
