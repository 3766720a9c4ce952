package com.jalvelix.anniversary.ui.audioPlayer

const val NOTIFICATION_LARGE_ICON_SIZE = 144
/**
 * Reusing one fixed ID makes repeat posts replace the notification rather than stack.
 */
const val NOW_PLAYING_NOTIFICATION_ID = 45881
const val NOW_PLAYING_CHANNEL_ID = "media.NOW_PLAYING"
