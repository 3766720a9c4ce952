/*
 * Serializable record of seven required strings; decoding fails if any is missing, since none has
 * a default.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SendHomePhotoDTO(
    val fio: String,
    val year: String,
    val history: String,
    val name: String,
    val email: String,
    val place: String,
    val file: String
)
