/*
 * Holds one quiz record and its nested questions as a serializable data class whose snake_case
 * property names are also the serialized keys.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the input, but decoding fails if id, name,
 * description or duration is missing.
 */
@Serializable
data class StarsQuizItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val date_start: String? = null,
    val date_end: String? = null,
    val duration: Int,
    val status: String? = null,
    val questions: List<StarQuestionItemDTO>? = null,
    val info: String? = null,
    val info_day: String? = null,
    val info_start: String? = null,
    val info_time: String? = null,
    val info_points: String? = null,
    val info_next: String? = null,
    val user_started: String? = null,
    val cost: Int? = null,
    val date_start_next_quiz: String? = null
)
