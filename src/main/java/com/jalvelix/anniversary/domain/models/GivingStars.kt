/*
 * Data class pairing an integer id and an image string with a Stars value.
 */
package com.jalvelix.anniversary.domain.models

data class GivingStars(
    val id:Int,
    val image: String,
    val star:Stars
)
