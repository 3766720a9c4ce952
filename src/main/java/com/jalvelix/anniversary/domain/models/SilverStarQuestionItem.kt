/*
 * Holds a question text and its answers, both defaulting to empty, so a no-argument instance is
 * valid.
 */
package com.jalvelix.anniversary.domain.models

data class SilverStarQuestionItem(
    val answers: List<String> = listOf(),
    val question: String = ""
)
