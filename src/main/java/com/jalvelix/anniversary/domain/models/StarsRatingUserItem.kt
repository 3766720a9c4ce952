/*
 * Holds one user's stars rating entry; every field has a default, so a no-argument call yields
 * zeros and empty strings.
 */
package com.jalvelix.anniversary.domain.models

data class StarsRatingUserItem(
    val id:Int = 0,
    val name:String = "",
    val surname:String = "",
    val city:String = "",
    val thumb: Thumb = Thumb(),
    val score: Int = 0,
    val place: Int = 0,
)
