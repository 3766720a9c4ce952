/*
 * Serializable record of one file: its path, description, type, and a ThumbDTO under resizes.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WeaponFileDTO(
    val path: String,
    val description: String,
    val type: String,
    val resizes: ThumbDTO
)
