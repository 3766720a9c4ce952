/*
 * Wraps a list of movie items in a single object.
 */
package com.jalvelix.anniversary.domain.models

data class MovieInfo(
    val items: List<MovieItem>
)
