/*
 * Holds a success flag with an error text that defaults to empty.
 */
package com.jalvelix.anniversary.domain.models

data class SendFileRequest(
    val success: Boolean,
    val error: String = ""
)
