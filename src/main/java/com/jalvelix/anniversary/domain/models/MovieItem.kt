/*
 * Describes one movie; every field has a default (zero, empty strings, Thumb()), so MovieItem()
 * needs no arguments.
 */
package com.jalvelix.anniversary.domain.models

data class MovieItem(
    val id: Int = 0,
    val name: String = "",
    val text: String = "",
    val description: String = "",
    val thumb: Thumb = Thumb(),
    val year: String = "",
    val country: String = "",
    val age: String = "",
    val duration: String = "",
)
