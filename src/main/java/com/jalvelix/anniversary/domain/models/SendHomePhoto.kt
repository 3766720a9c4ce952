/*
 * Carries seven required string fields, such as fio, history and file, as one immutable value.
 */
package com.jalvelix.anniversary.domain.models

data class SendHomePhoto(
    val fio: String,
    val year: String,
    val history: String,
    val name: String,
    val email: String,
    val place: String,
    val file: String
)
