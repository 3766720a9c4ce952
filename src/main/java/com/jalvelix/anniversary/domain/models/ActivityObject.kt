/*
 * Immutable value record holding an id, name, date text, integer score and type.
 */
package com.jalvelix.anniversary.domain.models

data class ActivityObject(
    val id: Int,
    val name: String,
    val date: String,
    val score: Int,
    val type: String,
)
