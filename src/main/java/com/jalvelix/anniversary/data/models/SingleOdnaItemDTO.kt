/*
 * Describes one item's full record, including its thumbnail and related items, for decoding with
 * kotlinx.serialization.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SingleOdnaItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: ThumbDTO,
    val slogan: String,
    val detail_text: String,
    val shared_link: String,
    val related: List<OdnaItemDTO>
)
