/*
 * Plain holder of six strings, with no Serializable annotation, unlike the other models.
 */
package com.jalvelix.anniversary.data.models

data class SendUserDataDto(
    val name: String,
    val country: String,
    val region: String,
    val place: String,
    val birthdate: String,
    val photo: String
)
