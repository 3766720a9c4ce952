/*
 * Wraps a list of tag strings in a single-field data class.
 */
package com.jalvelix.anniversary.domain.models

data class OrderTags(
    val tags: List<String>
)
