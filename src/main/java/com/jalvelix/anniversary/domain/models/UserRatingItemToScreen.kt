/*
 * Display rating row with a single rating number; every field has a default, id being -1.
 */
package com.jalvelix.anniversary.domain.models

data class UserRatingItemToScreen(
    val id: Int = -1,
    val name: String = "",
    val thumb: Thumb = Thumb(),
    val position: Int = 0,
    val rating: Int = 0,
)
