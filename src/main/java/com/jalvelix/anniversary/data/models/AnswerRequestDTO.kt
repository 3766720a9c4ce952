/*
 * Serializable payload pairing a token string with integer question and answer values.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnswerRequestDTO(
    val token:String,
    val question: Int,
    val answer: Int,
)
