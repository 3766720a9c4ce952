/*
 * Latitude and longitude as doubles, with fixed default coordinates when built without arguments.
 */
package com.jalvelix.anniversary.domain.models

data class UserLocation(
    val lat: Double = 55.240000,
    val lon: Double = 35.440000
)
