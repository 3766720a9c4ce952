/*
 * Result of a registration request as a success flag plus a message string.
 */
package com.jalvelix.anniversary.domain.models

data class RequestRegistrationResult(
    val success: Boolean,
    val message: String
)
