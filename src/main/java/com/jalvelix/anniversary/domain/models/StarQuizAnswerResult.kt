/*
 * Outcome of one answer check: correctness, message and next question.
 */
package com.jalvelix.anniversary.domain.models

data class StarQuizAnswerResult (
    val isCorrect: Boolean,
    val message: String,
    val nextQuestion: String,
    val id: Int
)
