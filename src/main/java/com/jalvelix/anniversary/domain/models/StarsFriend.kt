/*
 * Identifies a friend by id and name, with a Thumb attached.
 */
package com.jalvelix.anniversary.domain.models

data class StarsFriend(
    val id: Int,
    val name: String,
    val thumb: Thumb
)
