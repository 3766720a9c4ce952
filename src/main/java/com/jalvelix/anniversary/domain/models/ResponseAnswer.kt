/*
 * Every field has a default (0, 0, empty message, false), so it can be built with no arguments.
 */
package com.jalvelix.anniversary.domain.models

data class ResponseAnswer(
    val nextQuestion: Int = 0,
    val id: Int = 0,
    val message: String = "",
    val isCorrect: Boolean = false
)
