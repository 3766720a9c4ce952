/*
 * Friend rating row for display; every field has a default, with id -1 and zero position and
 * invite counts.
 */
package com.jalvelix.anniversary.domain.models

data class UserRatingFriendsItemToScreen(
    val id: Int = -1,
    val name: String = "",
    val thumb: Thumb = Thumb(),
    val position: Int = 0,
    //  факторы
    val makeInvite: Int = 0,
    val takeInvite: Int = 0,
)
