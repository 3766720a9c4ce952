/*
 * Serializable token record; all five fields are required, and field names serve as the input
 * keys.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenDTO(
    val token_type: String,
    val exp: Long,
    val iat: Long,
    val jti: String,
    val user_id: Int
)
