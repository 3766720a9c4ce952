/*
 * Photo record whose year is kept as text and whose fields all need explicit values.
 */
package com.jalvelix.anniversary.domain.models

data class HomePhotoItem(
    val id: Int,
    val name: String,
    val year: String,
    val location: String,
    val thumb: Thumb,
    val description: String
)
