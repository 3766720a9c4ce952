/*
 * Serializable record for one event with its thumbnail and related items; fields left out of the
 * input fall back to zero or empty strings.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the input has thumb and related, because only those two fields lack
 * defaults.
 */
@Serializable
data class SingleEuropeEventDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: ThumbDTO,
    val detail_text: String = "",
    val shared_link: String = "",
    val related: List<EuropeEventItemDTO>
)
