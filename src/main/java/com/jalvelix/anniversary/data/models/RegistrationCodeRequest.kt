/*
 * Serializable request body that carries an email, a name, a code and an integer referral
 * together.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationCodeRequest(
    val email: String,
    val name: String,
    val code: String,
    val referral: Int,
)
