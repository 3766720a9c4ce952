/*
 * One song with its media links, texts and playback state.
 */
package com.jalvelix.anniversary.domain.models

data class SongItem(
    val id: Int = 0,
    val audioUrl: String = "",
    val teaserUrl: String = "",
    val title: String = "",
    val description: String = "",
    val artistName: String = "",
    val lyric: String = "",
    val music: String = "",
    val duration: Long = 0L,
    var isMuted: Boolean = false,
    val isPlay: Boolean = false,
    var currentPosition: Long = 0L
)
