/*
 * Wraps a list of tag strings in one immutable value that compares by content.
 */
package com.jalvelix.anniversary.domain.models

data class WeaponTags(
    val tags: List<String>
)
