/*
 * Serializable quiz item model; only thumb lacks a default, so decoding fails when it is missing.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HistoricalQuizItemDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val difficulty: Int? = null,
    val thumb: ThumbDTO,
    val answers: List<Boolean?>? = null
)
