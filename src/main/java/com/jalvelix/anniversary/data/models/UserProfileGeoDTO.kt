/*
 * Holds a serializable user location where region is optional and defaults to null when absent.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileGeoDTO(
    val country: UserAddressItemDTO,
    val city: UserAddressItemDTO,
    val region: UserAddressItemDTO? = null
)
