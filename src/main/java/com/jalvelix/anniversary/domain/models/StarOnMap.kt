/*
 * A star of a given Stars type at a map Location, identified by id.
 */
package com.jalvelix.anniversary.domain.models

data class StarOnMap(val id: Int, val starType: Stars, val location: Location)
