/*
 * Describes one file by its path, description, type and a Thumb value.
 */
package com.jalvelix.anniversary.domain.models

data class WeaponFile(
    val path: String,
    val description: String,
    val type: String,
    val resizes: Thumb
)
