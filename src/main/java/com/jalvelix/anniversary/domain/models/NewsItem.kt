/*
 * Holds one news entry as a data class.
 */
package com.jalvelix.anniversary.domain.models

/**
 * Every parameter has a default, so NewsItem() with no arguments builds an item with id 0 and
 * empty strings.
 */
data class NewsItem(
    val id: Int = 0,
    val title: String = "",
    val image: Thumb = Thumb(),
    val description: String = "",
    val attachOnTop: Boolean = false,
    val big: Boolean = false,
    val date: String = "",
    val newsUrl: String = "",
    val newsSource: String = ""
)
