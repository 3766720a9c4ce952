/*
 * Rating entry; position, stars, invites and shares have no defaults and must always be passed.
 */
package com.jalvelix.anniversary.domain.models

data class UserRatingItem (
    val id: Int = 0,
    val name: String = "",
    val thumb: Thumb = Thumb(),
    val position: Int,
    val stars: Int,
    val invites: Int,
    val shares: Int
)
