/*
 * Holds an id, a name and a Thumb for one user; no field has a default.
 */
package com.jalvelix.anniversary.domain.models

data class NearUserItem(
    val id: Int,
    val name: String,
    val thumb: Thumb
)
