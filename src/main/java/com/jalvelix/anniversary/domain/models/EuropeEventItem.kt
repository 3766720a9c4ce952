/*
 * Read-only record of an id, three texts and a Thumb, where every field has a default so an
 * all-default item can be built with no arguments.
 */
package com.jalvelix.anniversary.domain.models

data class EuropeEventItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: Thumb = Thumb(),
    val detailText: String = ""
)
