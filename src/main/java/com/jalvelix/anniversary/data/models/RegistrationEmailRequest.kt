/*
 * Serializable request body that holds just an email and a name.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationEmailRequest(
    val email: String,
    val name: String,
)
