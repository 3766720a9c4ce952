/*
 * Immutable value pairing an id, name and description with an integer rating.
 */
package com.jalvelix.anniversary.domain.models

data class StarsRating(
    val id: Int,
    val name: String,
    val description: String,
    val rating: Int
)
