/*
 * Holds one detailed item with its texts, thumbnail, share link and related summary items.
 */
package com.jalvelix.anniversary.domain.models

data class SingleOdnaItem(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: Thumb,
    val slogan: String,
    val detailText: String,
    val sharedLink: String,
    val related: List<OdnaItem>
)
