/*
 * Holds one decoded event with its thumbnail, tags, detail text, link and related events.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to defaults, but related has none, so decoding requires it.
 */
@Serializable
data class SingleEventItemDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: ThumbDTO = ThumbDTO(),
    val tags: List<String> = listOf(),
    val detail_text: String = "",
    val shared_link: String = "",
    val related: List<EventItemDTO>
)
