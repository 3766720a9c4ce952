/*
 * Letter record where only id and name have defaults, while gallery, text, year, to, from and both
 * place fields must be given.
 */
package com.jalvelix.anniversary.domain.models

data class LetterItem(
    val id: Int = 0,
    val name: String = "",
    val gallery: List<GalleryItem>,
    val text: String,
    val year: String,
    val to: String,
    val from: String,
    val where: String,
    val fromWhere: String
)
