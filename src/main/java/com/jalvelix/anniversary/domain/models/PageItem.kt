/*
 * Every field has a default, so PageItem() yields id 0 and empty strings.
 */
package com.jalvelix.anniversary.domain.models

data class PageItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val detail_text: String = ""
)
