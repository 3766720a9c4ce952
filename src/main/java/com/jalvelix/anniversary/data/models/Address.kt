/*
 * Serializable address holding formatted text and component items, with JSON keys matching the
 * property names exactly.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val formatted_address: String,
    val component: List<ComponentItem>
)
