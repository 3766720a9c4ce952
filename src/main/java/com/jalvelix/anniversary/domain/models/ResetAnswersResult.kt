/*
 * Carries a single success flag, so data class equality compares just that field.
 */
package com.jalvelix.anniversary.domain.models

data class ResetAnswersResult(
    val success: Boolean
)
