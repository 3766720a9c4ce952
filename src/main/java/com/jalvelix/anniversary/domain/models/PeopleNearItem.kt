/*
 * Pairs an integer id with one Thumb photo; neither field has a default.
 */
package com.jalvelix.anniversary.domain.models

data class PeopleNearItem(
    val photo: Thumb,
    val id: Int,
)
