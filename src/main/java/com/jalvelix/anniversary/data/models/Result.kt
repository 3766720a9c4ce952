/*
 * Record of an id, name, email and Thumb, all non-null and required.
 */
package com.jalvelix.anniversary.data.models

data class Result(
    val thumb: Thumb,
    val name: String,
    val id: String,
    val email: String
)
