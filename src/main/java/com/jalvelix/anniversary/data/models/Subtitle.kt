/*
 * Serializable subtitle text, where hl may be omitted and then defaults to null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Subtitle(
    val hl: List<HlItem>? = null,
    val text: String
)
