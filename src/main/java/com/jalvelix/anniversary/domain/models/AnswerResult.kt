/*
 * Immutable pair of a success flag with the ResponseAnswer it accompanies.
 */
package com.jalvelix.anniversary.domain.models

data class AnswerResult(
    val success: Boolean,
    val result: ResponseAnswer,
)
