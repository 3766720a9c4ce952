/*
 * Provides one app-wide injected holder that keeps an AudioServiceConnection and a
 * MiniPlayerService together.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioPlayerManager @Inject constructor(
    private val audioServiceConnection: AudioServiceConnection,
    private val miniPlayerService: MiniPlayerService
)
