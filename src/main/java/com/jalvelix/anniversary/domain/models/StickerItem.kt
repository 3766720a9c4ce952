/*
 * Immutable value holding a sticker's link, title and an integer image value.
 */
package com.jalvelix.anniversary.domain.models

data class StickerItem(
    val link: String,
    val image: Int,
    val title: String
)
