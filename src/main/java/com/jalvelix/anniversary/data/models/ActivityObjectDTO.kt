/*
 * Serializable activity record whose date and type stay raw strings, unparsed here.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ActivityObjectDTO(
    val id: Int,
    val name: String,
    val date: String,
    val score: Int,
    val type: String
)
