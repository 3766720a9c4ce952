/*
 * Wraps an injected ExoPlayer for a single track and exposes its state to the UI as read-only
 * StateFlows. Call preparePlayer first: it loads the URL and attaches the listener, and the
 * listener then drives everything else. The listener mirrors isPlaying and starts or stops a
 * coroutine that copies the playback position into currentPosition. setPlay and setMutePlayer flip
 * the player using the flags held in the flows, and onCleared releases the player and stops the
 * polling.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import com.jalvelix.anniversary.domain.models.SongItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SingleTrackViewModel @Inject constructor(
    private val exoPlayer: ExoPlayer,
    @ApplicationContext val context: Context,
) : ViewModel() {
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> get() = _isPlaying.asStateFlow()

    private val _currentPosition = MutableStateFlow(0L)
    val currentPosition: StateFlow<Long> get() = _currentPosition.asStateFlow()

    private val _song = MutableStateFlow(SongItem())
    val song: StateFlow<SongItem> get() = _song.asStateFlow()

    private val _isMute = MutableStateFlow(false)
    val isMute: StateFlow<Boolean> get() = _isMute.asStateFlow()

    private val _currentTrackDuration = MutableStateFlow(0L)
    val currentTrackDuration: StateFlow<Long> get() = _currentTrackDuration.asStateFlow()

    private var positionUpdateJob: Job? = null
    private var mediaSession: MediaSession? = null

    /**
     * Position polling runs only while the player is READY. BUFFERING and ENDED cancel it, so
     * currentPosition stays at its last sampled value.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> stopUpdatingPosition()
                Player.STATE_READY -> startUpdatingPosition()
                Player.STATE_ENDED -> stopUpdatingPosition()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _isPlaying.value = isPlaying
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e("MyLog", "Playback error: ${error.message}")
        }

    }

    private var isStarted = false

    /**
     * Replaces whatever media item was loaded before and begins loading the new one.
     */
    fun preparePlayer(url: String) {
        val mediaItem = MediaItem.fromUri(url)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.addListener(playerListener)
        Log.d("MyLog", "preparePlayer")

    }

    /**
     * Toggles using the flow flag, not the player's volume. For example, when isMute is false the
     * volume becomes 0f and isMute becomes true.
     */
    fun setMutePlayer() {
        val isPlayerMute = isMute.value
        exoPlayer.volume = if (isPlayerMute) 1f else 0f
        _isMute.value = !isPlayerMute
    }

    /**
     * Decides from the isPlaying flow. The listener's onIsPlayingChanged later writes the player's
     * actual state into the same flow.
     */
    fun setPlay() {
        val isPlayerPlay = isPlaying.value
        if (isPlayerPlay) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
            // The duration is read on each play, because it may be unknown until the media has
            // loaded.
            _currentTrackDuration.value = exoPlayer.duration

        }
        _isPlaying.value = !isPlayerPlay
        Log.d("MyLog", "isPlaying = $isPlayerPlay")
    }

    fun setPosition(position: Long) {
        exoPlayer.seekTo(position)
    }

    /**
     * Builds a SongItem that holds only the url and the name. Every other field is blank, zero or
     * false.
     */
    fun getDataFromMp3Url(url: String, name: String = "") {
        val mmr = MediaMetadataRetriever()
        try {
            val song = SongItem(
                0,
                url,
                "",
                name,
                "",
                "",
                "",
                "",
                0L,
                false,
                false,
                0L,
            )
            _song.value = song
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }
    }

    private fun startUpdatingPosition() {
        // READY can be reported more than once, so any running poller is cancelled first, leaving
        // at most one loop.
        stopUpdatingPosition()
        positionUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                _currentPosition.value = exoPlayer.currentPosition
                delay(500) // Update every 500ms
            }
        }
    }

    private fun stopUpdatingPosition() {
        positionUpdateJob?.cancel()
        positionUpdateJob = null

    }
    /**
     * Releases the player and the session, then cancels the polling coroutine, which is not tied
     * to the ViewModel's scope.
     */
    override fun onCleared() {
        super.onCleared()
        exoPlayer.release()
        mediaSession?.release()
        mediaSession = null
        stopUpdatingPosition()
    }

}
