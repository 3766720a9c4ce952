/*
 * One answer option with an id, its text and a flag marking correctness.
 */
package com.jalvelix.anniversary.domain.models

data class AnswersItem(
    val id: Int,
    val text: String,
    val isCorrect: Boolean,
)
