/*
 * Immutable record of a recommended quiz with id, name, type, description and a required Thumb.
 */
package com.jalvelix.anniversary.domain.models

data class QuizRecommendedItem(
    val id: Int,
    val name: String,
    val thumb: Thumb,
    val type: String,
    val description: String
)
