/*
 * Serializable payload whose only field is a boolean success flag.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ResetAnswersResultDTO (
    val success:Boolean
)
