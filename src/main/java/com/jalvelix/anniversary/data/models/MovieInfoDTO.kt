/*
 * Serializable model that wraps only a list of movie items.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class MovieInfoDTO(
    val items: List<MovieItemDTO>
)
