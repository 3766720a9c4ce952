/*
 * Carries one serializable order item with its thumbnail, tags and files; the property names, such
 * as detail_text, serve as the JSON keys.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val detail_text: String,
    val thumb: ThumbDTO,
    val tags: List<String>,
    val files: List<OrderFileDTO>
)
