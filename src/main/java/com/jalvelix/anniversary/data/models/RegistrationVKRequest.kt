/*
 * Serializable registration payload carrying a string id and an integer referral.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationVKRequest(
    val id: String,
    val referral: Int,
)
