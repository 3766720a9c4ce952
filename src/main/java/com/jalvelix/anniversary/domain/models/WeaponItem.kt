/*
 * Describes one item, and every property has a default, so WeaponItem() yields id 0, empty
 * strings, empty lists and Thumb().
 */
package com.jalvelix.anniversary.domain.models

data class WeaponItem (
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val text: String = "",
    val thumb: Thumb = Thumb(),
    val tags: List<String> = listOf(),
    val files: List<WeaponFile> = listOf()
)
