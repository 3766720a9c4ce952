/*
 * Detailed town record; every field has a default, so it can be built empty.
 */
package com.jalvelix.anniversary.domain.models

data class SingleTownItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val detail_text: String = "",
    val thumb: Thumb = Thumb(),
    val related: List<TownItem> = emptyList()
)
