/*
 * Section record with id, name, description, detail_text and a non-null Thumb.
 */
package com.jalvelix.anniversary.domain.models

data class SectionItem(
    val id: Int,
    val name: String,
    val description: String,
    val detail_text: String,
    val thumb: Thumb
)
