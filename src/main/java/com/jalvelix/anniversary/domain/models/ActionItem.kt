/*
 * Immutable record for one action entry, bundling its thumbnail, date text, tags, code and link
 * fields.
 */
package com.jalvelix.anniversary.domain.models

data class ActionItem(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: Thumb,
    val date: String,
    val tags: List<String>,
    val code: String,
    val sharedLink: String,
    val detailText: String,
)
