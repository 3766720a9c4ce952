/*
 * Describes one related quiz link by id, name, description, tag and Thumb, all required.
 */
package com.jalvelix.anniversary.domain.models

data class RelatedQuizLinks(
    val id: Int,
    val name: String,
    val description: String,
    val tag: String,
    val thumb: Thumb
)
