/*
 * Identified record pairing a name with a description.
 */
package com.jalvelix.anniversary.domain.models

data class StarsActivity(
    val id: Int,
    val name: String,
    val description: String
)
