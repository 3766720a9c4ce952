/*
 * Holds an address as four required strings: locality, country, province and the address line.
 */
package com.jalvelix.anniversary.domain.models

data class UserAddress(
    val locality: String,
    val country: String,
    val province: String,
    val address: String
)
