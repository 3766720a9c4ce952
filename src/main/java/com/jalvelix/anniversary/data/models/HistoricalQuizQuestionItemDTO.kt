// Written from its callers: one question of a historical test (test/{id}), read by MappersDTO.
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HistoricalQuizQuestionItemDTO(
    val thumb: ThumbDTO = ThumbDTO(),
    val name: String,
    val answers: List<AnswersItemDTO>,
    val description: String,
    val text_incorrect: String,
    val id: Int,
    val sort: Int,
    val text_correct: String
)
