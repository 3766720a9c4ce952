/*
 * Serializable record pairing a text form of a distance with its numeric value.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Distance(
    val text: String,
    val value: Double
)
