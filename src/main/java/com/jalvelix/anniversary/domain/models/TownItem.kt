/*
 * Immutable town value; every field has a default, including an empty Thumb.
 */
package com.jalvelix.anniversary.domain.models

data class TownItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: Thumb = Thumb()
)
