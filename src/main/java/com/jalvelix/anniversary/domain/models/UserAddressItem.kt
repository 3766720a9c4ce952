/*
 * Serializable name and id pair whose defaults let kotlinx.serialization decode input lacking
 * either field.
 */
package com.jalvelix.anniversary.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class UserAddressItem(
    val name: String = "",
    val id: Int = 0
)
