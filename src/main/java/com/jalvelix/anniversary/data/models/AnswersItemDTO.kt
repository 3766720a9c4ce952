// Written from its callers: one answer of a quiz question as the server sends it (read by MappersDTO and StarQuestionItemDTO).
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnswersItemDTO(
    val id: Int,
    val text: String,
    val is_correct: Boolean
)
