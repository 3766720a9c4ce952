/*
 * Quiz question record whose fields all default to empty values or zero, so it can be built
 * without arguments.
 */
package com.jalvelix.anniversary.domain.models

data class HistoricalQuizQuestionItem(
    val thumb: Thumb = Thumb(),
    val name: String = "",
    val answers: List<AnswersItem> = listOf(),
    val question: String = "",
    val textIncorrect: String = "",
    val id: Int = 0,
    val sort: Int = 0,
    val textCorrect: String = ""
)
