/*
 * Carries one map marker's coordinates and completion flag through kotlinx.serialization.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Nothing checks the lat or lng range.
 */
@Serializable
data class StarOnMapDTO(
    val id: Int,
    val type: String,
    val lat: Double,
    val lng: Double,
    val completed: Boolean
)
