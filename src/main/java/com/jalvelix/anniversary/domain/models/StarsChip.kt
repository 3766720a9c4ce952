/*
 * Chip data; the text defaults to empty and the value to null.
 */
package com.jalvelix.anniversary.domain.models

data class StarsChip(
    val chipIcon: Int,
    val chipText: String = "",
    val chipValue: Int? = null
)
