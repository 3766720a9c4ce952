/*
 * Wraps the tag list so it serializes under a single tags key.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WeaponTagsDTO(
    val tags: List<String>
)
