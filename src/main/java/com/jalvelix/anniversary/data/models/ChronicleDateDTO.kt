/*
 * Serializable id-and-date pair with the date kept as unparsed text; both nullable, without
 * defaults.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChronicleDateDTO(
    val id: Int?,
    val date: String?
)
