/*
 * Serializable result holding a success flag and an error that defaults to null when omitted.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SendFileRequestDTO(val success: Boolean, val error: String? = null)
