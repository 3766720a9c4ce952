/*
 * Holds one question, its answer options, the user's answer typed as Any with its status, and
 * separate texts for wrong and correct outcomes.
 */
package com.jalvelix.anniversary.data.models

import com.jalvelix.anniversary.domain.models.AnswersItem

data class QuestionsItem(
    val userAnswer: Any,
    val userAnswerStatus: String,
    val name: String,
    val answers: List<AnswersItem>,
    val id: String,
    val text: String,
    val textWrong: String,
    val textCorrect: String
)
