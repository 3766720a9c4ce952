/*
 * Immutable value holding one quiz: its questions, timing, cost and display text.
 */
package com.jalvelix.anniversary.domain.models

/**
 * Every property has a default, so an instance can be built with any subset of arguments.
 */
data class StarsQuizItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val dateStart: String = "",
    val dateEnd: String = "",
    val duration: Int = 0,
    val status: String = "",
    val questions: List<StarQuestionItem> = emptyList(),
    val info: String = "",
    val infoDay: String = "",
    val infoStart: String = "",
    val infoTime: String = "",
    val infoPoints: String = "",
    val infoNext: String = "",
    val userStarted: String = "",
    val cost: Int = 0,
    val dateStartNextQuiz: String = ""
)
