/*
 * Holds a parade entry with a year, texts, a Thumb and three separate video link strings.
 */
package com.jalvelix.anniversary.domain.models

data class ParadeItem(
    val id: Int,
    val name: String,
    val videoVkLink: String,
    val videoSiteLink: String,
    val videoExternal: String,
    val thumb: Thumb,
    val year: Int,
    val description: String,
    val detailText: String
)
