/*
 * Serializable item record; no field has a default, so decoding requires every one.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class QuizRecommendedItemDTO(
    val id: Int,
    val name: String,
    val thumb: ThumbDTO,
    val type: String,
    val description: String,
)
