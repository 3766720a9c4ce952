/*
 * Hosts an ExoPlayer inside an Android service: play swaps in a single media item from a URI,
 * prepares it and starts it, and mute sets the volume to zero or full.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class MiniPlayerService : Service() {

    private val exoPlayer by lazy { ExoPlayer.Builder(this).build() }

    fun play(uri: Uri) {
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun stop() {
        exoPlayer.stop()
        exoPlayer.release()
    }

    fun mute(isMuted: Boolean) {
        exoPlayer.volume = if (isMuted) 0f else 1f
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }
}
