/*
 * Holds one serializable result item whose address is required while every other field may be
 * absent.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when the optional keys are missing from the input.
 */
@Serializable
data class GeoResultItem(
    val address: Address,
    val distance: Distance? = null,
    val subtitle: Subtitle? = null,
    val title: Title? = null,
    val tags: List<String>? = null
)
