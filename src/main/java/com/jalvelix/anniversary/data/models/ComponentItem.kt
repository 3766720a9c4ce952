/*
 * Serializable record pairing a name with its list of kind strings, mapped by property name.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ComponentItem(
    val kind: List<String>,
    val name: String
)
