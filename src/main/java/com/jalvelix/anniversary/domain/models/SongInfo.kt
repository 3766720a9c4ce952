/*
 * Wraps a list of songs in a single value.
 */
package com.jalvelix.anniversary.domain.models

data class SongInfo(
    val items: List<SongItem>
)
