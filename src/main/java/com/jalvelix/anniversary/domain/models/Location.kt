// Written from its callers: the map position of a star (StarOnMap), read by the map view.
package com.jalvelix.anniversary.domain.models

data class Location(
    val latitude: Double,
    val longitude: Double
)
