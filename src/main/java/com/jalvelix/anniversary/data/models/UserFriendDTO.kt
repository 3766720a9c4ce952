/*
 * Holds a friend's id, name and thumbnail for kotlinx.serialization.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * ThumbDTO must also be serializable for this class to compile.
 */
@Serializable
data class UserFriendDTO (
    val id: Int,
    val name: String,
    val thumb: ThumbDTO
)
