/*
 * Serializable record pairing a name with a numeric id.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserAddressItemDTO(
    val name: String,
    val id: Int
)
