/*
 * Serializable pair of question and answer text, encodable and decodable through
 * kotlinx.serialization.
 */
package com.jalvelix.anniversary.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class AnswerStarQuizItem(
    val question: String,
    val answer: String,
)
