/*
 * Holds one news item decoded by kotlinx.serialization, including its thumbnail, related items and
 * share link.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Fields without defaults (thumb, big, related) must be present in the input, or decoding throws.
 */
@Serializable
data class SingleNewsItemDTO (
    val id: Int = 0,
    val name: String = "",
    val attach_on_top: Boolean = false,
    val description: String = "",
    val detail_text: String = "",
    val detail_text_original: String = "",
    val date: String = "",
    val thumb: ThumbDTO,
    val big: Boolean,
    val related: List<NewsItemDTO>,
    val shared_link: String = ""
)
