/*
 * Enumerates two photo categories, each with its Cyrillic display text in categoryName.
 */
package com.jalvelix.anniversary.domain.models

enum class PhotosCategory(val categoryName: String) {
    ARCHIVE("ИСТОРИЧЕСКИЙ АРХИВ"),
    MODERN("НАШИ ДНИ")
}
