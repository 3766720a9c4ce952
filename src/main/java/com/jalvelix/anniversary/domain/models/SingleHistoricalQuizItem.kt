/*
 * Holds one quiz with nullable answer flags, an integer difficulty, and recommended and related
 * quizzes; every field must be passed, since none has a default.
 */
package com.jalvelix.anniversary.domain.models

data class SingleHistoricalQuizItem(
    val id: Int,
    val name: String,
    val description: String,
    val answers: List<Boolean?>,
    val difficulty: Int,
    val thumb: Thumb,
    val recommended: List<QuizRecommendedItem>,
    val related: List<HistoricalQuizItem>
)
