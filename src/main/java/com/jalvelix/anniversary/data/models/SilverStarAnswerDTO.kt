/*
 * Serializable answer result with a correctness flag, a message, and an optional error that
 * defaults to null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SilverStarAnswerDTO(
    val correct: Boolean,
    val message: String,
    val error: String? = null
)
