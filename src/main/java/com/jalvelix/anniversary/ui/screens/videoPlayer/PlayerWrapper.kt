/*
 * Wraps a media3 Player in a data class that Compose treats as stable.
 */
package com.jalvelix.anniversary.ui.screens.videoPlayer

import androidx.compose.runtime.Stable
import androidx.media3.common.Player

@Stable
data class PlayerWrapper(val exoPlayer: Player)
