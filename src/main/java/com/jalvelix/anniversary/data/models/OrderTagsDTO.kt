/*
 * Wraps a list of tag strings in an object that serializes under a single tags key.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderTagsDTO(val tags: List<String>)
