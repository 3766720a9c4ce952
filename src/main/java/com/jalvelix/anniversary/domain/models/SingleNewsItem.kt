/*
 * Holds one news entry's detail as an immutable value.
 */
package com.jalvelix.anniversary.domain.models

/**
 * thumb and related have no defaults and must always be passed.
 */
data class SingleNewsItem(
    val id: Int = 0,
    val name: String = "",
    val attach_on_top: Boolean = false,
    val description: String = "",
    val detail_text: String = "",
    val detail_text_original: String = "",
    val date: String = "",
    val thumb: Thumb,
    val related: List<NewsItem>,
    val shared_link: String = ""
)
