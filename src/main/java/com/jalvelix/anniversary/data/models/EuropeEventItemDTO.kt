/*
 * Holds one decoded event record; each field has a default, so missing JSON keys don't fail
 * decoding.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class EuropeEventItemDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: ThumbDTO = ThumbDTO(),
    val detail_text: String = ""
)
