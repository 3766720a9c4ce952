/*
 * Deserializable quiz answer result; its snake_case property names serve directly as JSON keys.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class StarQuizAnswerResultDTO(
    val is_correct: Boolean,
    val message: String,
    val next_question: String?,
    val id: Int
)
