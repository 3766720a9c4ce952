/*
 * Pairs a correct flag with a message text; neither has a default.
 */
package com.jalvelix.anniversary.domain.models

data class SilverStarAnswer(
    val correct: Boolean,
    val message: String
)
