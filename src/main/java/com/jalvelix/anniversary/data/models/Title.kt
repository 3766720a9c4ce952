/*
 * Serializable title with required text and an optional HlItem list defaulting to null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Title(
    val hl: List<HlItem>? = null,
    val text: String
)
