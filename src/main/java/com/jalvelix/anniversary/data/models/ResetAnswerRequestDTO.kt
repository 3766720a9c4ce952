/*
 * Serializable request payload pairing a token string with an integer test value.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ResetAnswerRequestDTO (
    val token: String,
    val test: Int
)
