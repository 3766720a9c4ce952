/*
 * Plain value holder pairing a city string with an address string.
 */
package com.jalvelix.anniversary.data.models

data class UserAddressDTO(
    val city: String,
    val address: String
)
