/*
 * Groups six required strings, from name to photo, in one immutable value.
 */
package com.jalvelix.anniversary.domain.models

data class SendUserData(
    val name: String,
    val country: String,
    val region: String,
    val place: String,
    val birthdate: String,
    val photo: String,
)
