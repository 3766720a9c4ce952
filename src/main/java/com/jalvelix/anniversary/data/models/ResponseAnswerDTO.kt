/*
 * Serializable answer payload where defaults fill absent keys: a missing next_question becomes 0,
 * while an explicit null stays null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ResponseAnswerDTO(
    val next_question: Int? = 0,
    val id: Int = 0,
    val message: String = "",
    val is_correct: Boolean = false
)
