/*
 * Serializable data holder for one historical quiz item, with its text, answer flags, difficulty,
 * thumbnail, recommendations and related items.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Each answer entry is a nullable Boolean, so a slot may be true, false or empty.
 */
@Serializable
data class SingleHistoricalQuizItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val answers: List<Boolean?>,
    val difficulty: Int,
    val thumb: ThumbDTO,
    val recommended: List<QuizRecommendedItemDTO>,
    val related: List<HistoricalQuizItemDTO>
)
