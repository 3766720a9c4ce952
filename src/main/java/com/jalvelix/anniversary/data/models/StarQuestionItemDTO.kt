/*
 * Serializable question record holding texts, answer choices and the user's answer with its
 * status.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class StarQuestionItemDTO(
    val user_answer: String? = null,
    val user_answer_status: String,
    val name: String,
    val answers: List<AnswersItemDTO>,
    val description: String,
    val text_incorrect: String,
    val id: Int,
    val text_correct: String,
)
