/*
 * Serializable result in which message and token each default to null when the input omits them.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResultDTO(
    val message: String? = null,
    val token: String? = null,
)
