/*
 * Holds the full detail of one movie as an immutable value: credits, release facts and video links
 * as text, plus related movie entries.
 */
package com.jalvelix.anniversary.domain.models

/**
 * Every property has a default, so SingleMovieItem() yields an empty placeholder with an empty
 * related list.
 */
data class SingleMovieItem(
    val id: Int = 0,
    val name: String = "",
    val detailText: String = "",
    val description: String = "",
    val thumb: Thumb = Thumb(),
    val year: String = "",
    val country: String = "",
    val age: String = "",
    val duration: String = "",
    val videoSiteLink: String = "",
    val videoSiteCode: String = "",
    val director: String = "",
    val filmDirector: String = "",
    val genre: String = "",
    val scenario: String = "",
    val music: String = "",
    val operator: String = "",
    val artDirector: String = "",
    val editor: String = "",
    val videoVkLink: String = "",
    val videoVkCode: String = "",
    val videoExternal: String = "",
    val starring: String = "",
    val related: List<MovieItem> = emptyList(),
)
