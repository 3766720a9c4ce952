/*
 * Holds a quiz question, its answers and the user's reply.
 */
package com.jalvelix.anniversary.domain.models

data class StarQuestionItem (
    val userAnswer: Any,
    val userAnswerStatus: String,
    val name: String,
    val answers: List<AnswersItem>,
    val description: String,
    val textIncorrect: String,
    val id: Int,
    val textCorrect: String
)
