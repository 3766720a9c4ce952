/*
 * Holds a decoded geo suggestion response: a request id and its result items.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ResponseGeoDTO(
    val suggest_reqid: String,
    val results: List<GeoResultItem>
)
