/*
 * Mutable record of one track: its audio and teaser URLs, title, artist name and duration kept as
 * text.
 */
package com.jalvelix.anniversary.domain.models

data class TrackItem(
    var id: String,
    var audioUrl: String,
    var teaserUrl: String,
    var title: String,
    var artistName: String,
    var duration: String,
)
