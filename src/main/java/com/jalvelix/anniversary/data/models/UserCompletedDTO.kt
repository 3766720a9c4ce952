/*
 * Serializable record pairing an id with a nested ThumbDTO, which kotlinx must also be able to
 * serialize.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserCompletedDTO (
    val id: Int,
    val thumb: ThumbDTO
)
