/*
 * Serializable wrapper pairing a required success flag with a required UserProfileDTO result.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RequestUserProfile(
    val success: Boolean,
    val result: UserProfileDTO
)
