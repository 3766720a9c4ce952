/*
 * Compact section record that adds a code string and, unlike SectionItem, allows a null thumb.
 */
package com.jalvelix.anniversary.domain.models

data class SectionItemShort(
    val id: Int,
    val name: String,
    val code: String,
    val thumb: Thumb?
)
