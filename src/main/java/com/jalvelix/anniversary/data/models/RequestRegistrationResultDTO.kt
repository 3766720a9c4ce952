/*
 * Serializable result whose message and error both default to null when absent.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RequestRegistrationResultDTO(
    val message: String? = null,
    val error: String? = null,
)
