/*
 * Serializable short section item holding id, name, code and a thumbnail that may be null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SectionItemShortDTO(
    val id: Int,
    val name: String,
    val code: String,
    val thumb: ThumbDTO?,
)
