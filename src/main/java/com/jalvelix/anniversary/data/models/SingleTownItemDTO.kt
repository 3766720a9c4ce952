/*
 * Holds one decoded town item with its thumbnail and related items.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SingleTownItemDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val detail_text: String = "",
    val thumb: ThumbDTO,
    val related: List<TownItemDTO>
)
