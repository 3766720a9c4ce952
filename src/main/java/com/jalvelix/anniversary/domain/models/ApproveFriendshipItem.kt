/*
 * Carries a friendship id and an approve-or-reject flag, serializable with kotlinx.serialization.
 */
package com.jalvelix.anniversary.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ApproveFriendshipItem(
    val id: String,
    val approve: Boolean
)
