/*
 * Describes one chronicle entry: its text, audio, previous and next dates, and playback state.
 */
package com.jalvelix.anniversary.domain.models

/**
 * Every field has a default; isMuted and currentPosition are var and change in place, while isPlay
 * needs copy().
 */
data class ChronicleItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val date: String = "",
    val detailText: String = "",
    val audio: String = "",
    val prev: ChronicleDate = ChronicleDate(),
    val next: ChronicleDate = ChronicleDate(),
    var isMuted: Boolean = false,
    val isPlay: Boolean = false,
    var currentPosition: Long = 0L,
    val sharedLink: String = "",
)
