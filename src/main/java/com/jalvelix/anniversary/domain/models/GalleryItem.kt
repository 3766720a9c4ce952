/*
 * Read-only record of two texts, a main image string and a Thumb; no field has a default, so all
 * four must be given.
 */
package com.jalvelix.anniversary.domain.models

data class GalleryItem(
        val bottomText : String,
        val mainImage : String,
        val altImages : Thumb,
        val topText : String
)
