/*
 * Runs an ExoPlayer inside a bound lifecycle service and exposes its playback state as StateFlows
 * for UI collectors. onCreate configures the injected player and then builds a MediaSession and a
 * media notification, so clients can drive playback only once the service exists and they are
 * bound through LocalBinder. Callers first pass songs to setupPlaylist, which builds progressive
 * media sources and prepares the player. playTrack, the skip methods, play/pause and seeking then
 * address the player by index into that same list. The Player.Listener feeds player changes back
 * into the flows, matching the current media item to a song through the id stored as its media id,
 * while a coroutine polls the position every 500 ms during playback.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleService
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager
import com.jalvelix.anniversary.domain.models.SongItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@AndroidEntryPoint
class AudioService @Inject constructor() : Hilt_AudioService() {

    @Inject
    lateinit var exoPlayer: ExoPlayer

    /**
     * Starts as an empty SongItem, and falls back to one when the current media item matches no
     * song or after onDestroy.
     */
    private val _currentTrack = MutableStateFlow(SongItem())
    val currentTrack: StateFlow<SongItem> get() = _currentTrack.asStateFlow()

    private val _isMute = MutableStateFlow(false)
    val isMute: StateFlow<Boolean> get() = _isMute.asStateFlow()

    private val _currentPositionInMS = MutableStateFlow(0L)
    val currentPositionInMS: StateFlow<Long> = _currentPositionInMS.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _currentPlayingIndex = MutableStateFlow(0)
    val currentPlayingIndex: StateFlow<Int> = _currentPlayingIndex.asStateFlow()

    private val _totalDurationInMS = MutableStateFlow(0L)
    val totalDurationInMS: StateFlow<Long> = _totalDurationInMS.asStateFlow()

    /**
     * -1 means no track has been picked through playTrack since the last setupPlaylist. playTrack
     * compares against this value to ignore a repeated request for the same song, so a song whose
     * id is -1 would be ignored.
     */
    private val _currentTrackId = MutableStateFlow(-1)
    val currentTrackId: StateFlow<Int> = _currentTrackId.asStateFlow()

    private lateinit var mediaSession: MediaSession
    /**
     * Lets initializeMediaSession build the session and notification at most once per service
     * instance.
     */
    private var isStarted = false

    private val _playlist = MutableStateFlow<List<SongItem>>(emptyList())
    val playlist: StateFlow<List<SongItem>> get() = _playlist.asStateFlow()

    private var notificationManager: MediaNotificationManager? = null

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // Each bind gets a new LocalBinder, and all of them hand back this same service instance.
        // super.onBind is still called so LifecycleService sees the bind.
        return LocalBinder()
    }

    companion object {
        private const val TAG = "AudioService"
    }

    inner class LocalBinder : Binder() {
        fun getService(): AudioService = this@AudioService
    }

    /**
     * Returning false means onRebind is not called when clients bind again after all of them have
     * unbound.
     */
    override fun onUnbind(intent: Intent): Boolean = false

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate  Player")
        // The player is configured before the session is built, because the session and the
        // notification wrap this same player.
        initializePlayer()
        initializeMediaSession()
    }

    private fun initializePlayer() {
        Log.d(TAG, "initializePlayer")
        // The player is always injected before onCreate, so it is set up here without a check.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()

        // Passing true lets the player request and give up audio focus on its own.
        exoPlayer.setAudioAttributes(audioAttributes, true)
        // Playback wraps from the last item back to the first.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

        exoPlayer.addListener(playerListener)
    }

    private fun initializeMediaSession() {
        if (!isStarted) {
            mediaSession = MediaSession.Builder(this, exoPlayer).build()
            notificationManager =
                MediaNotificationManager(this, mediaSession.platformToken, PlayerNotificationListener())
            notificationManager?.showNotificationForPlayer(exoPlayer)
            isStarted = true
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // Duration and index are re-read on every state change, because the duration is only
            // known once the item has loaded.
            syncPlayerFlows()
            when (state) {
                Player.STATE_BUFFERING -> Log.d(TAG, "Player is buffering")
                Player.STATE_READY -> {
                    _isPlaying.value = false
                }
                Player.STATE_ENDED -> Log.d(TAG, "Player has ended")
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            Log.d(TAG, "onIsPlayingChanged")
            _isPlaying.value = isPlaying
            if (isPlaying) {
                startUpdatingPosition()
            } else {
                stopUpdatingPosition()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "Error: ${error.message}")
        }

        // Resets the position and resolves the new song from the media id. The player reports a
        // position near 0 for the new item anyway.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            _currentPositionInMS.value = 0L
            _currentTrack.value = getTrackForCurrentMediaItem() ?: SongItem()
            // setMediaSources fires a PLAYLIST_CHANGED transition. Skipping it keeps the -1 set by
            // setupPlaylist, so a later playTrack of the first song is not ignored.
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
                _currentTrackId.value = _currentTrack.value.id
            }
        }
    }

    fun setupPlaylist(context: Context, songItems: List<SongItem>) {
        Log.d(TAG, "playList audio service 1 ")
        try {
            val idsList = songItems.map { it.id }
            Log.d(TAG, "playList audio service 2 = $idsList")
            _playlist.value = songItems
            // Clearing the id makes playTrack accept any song of the new list, including one that
            // played before.
            _currentTrackId.value = -1
            // With an empty list, currentTrack keeps its previous value.
            if (songItems.isNotEmpty()) {
                _currentTrack.value = songItems.first()
            }
            val exoPlaylist = songItems.map {
                MediaItem.Builder()
                    .setUri(it.audioUrl.toUri())
                    .setMediaId(it.id.toString())
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setArtworkUri(it.teaserUrl.toUri()) // Артворк
                            .setTitle(it.title) // Название трека
                            .setAlbumArtist(it.artistName) // Исполнитель
                            .build()
                    )
                    .build()
            }

            // Each source reads its URI through a DefaultDataSource built from the caller's
            // context, so local and network URIs both work.
            val mediaSources = exoPlaylist.map { mediaItem ->
                ProgressiveMediaSource.Factory(
                    DefaultDataSource.Factory(context)
                ).createMediaSource(mediaItem)
            }

            exoPlayer.setMediaSources(mediaSources)

            // prepare only loads the first item. Playback starts through play, playTrack or
            // updatePlaying.
            exoPlayer.prepare()
        } catch (e: Exception) {
            Log.e(TAG, "Error in setupPlaylist: ${e.message}", e)
        }
    }

    fun play() {
        Log.d(TAG, "play track Audio Service ")
        if (!exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = true
        }
        // The flag is set at once, without waiting for the player. onIsPlayingChanged later
        // overwrites it with the player's real state.
        _isPlaying.value = true
    }

    fun pause() {
        if (exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = false
        }
        _isPlaying.value = false
    }

    fun skipToNext() {

        val currentIndex = exoPlayer.currentMediaItemIndex
        val playlist = _playlist.value
        // Example: with 3 songs at index 2, 3 is not less than 3, so nothing happens even though
        // the repeat mode is REPEAT_MODE_ALL.
        if (currentIndex + 1 < playlist.size) {
            val nextTrack = playlist[currentIndex + 1]
            _currentTrack.value = nextTrack
            exoPlayer.seekToNext()
        } else {
            Log.d(TAG, "End of playlist, no next track.")
        }
    }

    fun skipToPrevious() {

        val currentIndex = exoPlayer.currentMediaItemIndex
        val playlist = _playlist.value

        // At index 0 the call only logs and does not wrap to the last song.
        if (currentIndex - 1 >= 0) {
            val previousTrack = playlist[currentIndex - 1]
            _currentTrack.value = previousTrack
            exoPlayer.seekToPreviousMediaItem()
        } else {
            Log.d(TAG, "At the beginning of the playlist, no previous track.")
        }
    }

    fun playTrack(track: SongItem) {
        println("play track $track, currentId = ${_currentTrackId.value}")

        // Requesting the song that is already current does nothing, so playback is not restarted
        // from 0.
        if (_currentTrackId.value == track.id) return

        Log.d(TAG, "Updating current track to play = $track")
        _currentPositionInMS.value = 0L
        _currentTrack.value = track
        _isPlaying.value = true

        val playlist = this.playlist.value
        val trackIndex = playlist.indexOfFirst { it.id == track.id }
        // An id missing from the playlist still updates currentTrack and isPlaying, but the player
        // is not moved.
        if (trackIndex != -1) {

            _currentTrackId.value = track.id
            exoPlayer.seekTo(trackIndex, 0L)
            exoPlayer.play()
        } else {
            Log.e(TAG, "Track not found in playlist: $track")
        }

    }

    private var positionUpdateJob: Job? = null
    private fun startUpdatingPosition() {
        // Polls on the main thread every 500 ms until onIsPlayingChanged(false) cancels the job.
        positionUpdateJob =
            CoroutineScope(Dispatchers.Main).launch {
                while (isActive) {
                    // Обновляем currentPosition с последней позицией проигрывания
                    _currentPositionInMS.value = exoPlayer.currentPosition
                    delay(500L) // Ожидание 500 мс (полсекунды) между обновлениями позиции
                }
            }
    }

    private fun stopUpdatingPosition() {
        positionUpdateJob?.cancel()
    }

    // Функция для синхронизации длительности и текущего элемента плейлиста
    private fun syncPlayerFlows() {
        // An unknown duration comes back as a negative constant. Example: an item not yet loaded
        // gives 0 instead of a large negative number.
        val newDuration = exoPlayer.duration.coerceAtLeast(0) // Длительность не может быть отрицательной
        if (_totalDurationInMS.value != newDuration) {
            _totalDurationInMS.value = newDuration
        }

        val newMediaItemIndex = exoPlayer.currentMediaItemIndex
        if (_currentPlayingIndex.value != newMediaItemIndex) {
            _currentPlayingIndex.value = newMediaItemIndex
        }
    }

    private fun getTrackForCurrentMediaItem(): SongItem? {
        val mediaItem = exoPlayer.currentMediaItem ?: return null
        // The match works because setupPlaylist stored each song's id as a string media id. It
        // returns null if there is no current item or no song matches.
        return _playlist.value.find { it.id.toString() == mediaItem.mediaId }
    }

    fun setMutePlayer(volume: Float) {
        // Only exactly 1.0f plays sound. Example: 0.5f sets the volume to 0 and isMute to true.
        exoPlayer.volume = if (volume == 1.0f) 1.0f else 0.0f
        _isMute.value = volume != 1F
    }

    /**
     * The notification is hidden before the player and session are released. The flows are then
     * reset so collectors see an empty state, although currentTrackId keeps its value.
     */
    override fun onDestroy() {
        notificationManager?.hideNotification()
        exoPlayer.stop()
        exoPlayer.release()
        mediaSession.release()
        _currentTrack.value = SongItem()
        _isPlaying.value = false
        _currentPositionInMS.value = 0L
        _currentPlayingIndex.value = 0
        _totalDurationInMS.value = 0L
        _playlist.value = emptyList()
        super.onDestroy()
    }

    fun setPosition(position: Long) {
        // The position is in milliseconds within the current item. The polling loop or the next
        // state change brings it into currentPositionInMS.
        exoPlayer.seekTo(position)
    }

    fun updatePlaying() {
        Log.d(TAG, "updatePlaying")
        // Toggles on the player's actual isPlaying rather than the local flow, so the two cannot
        // disagree about which way to switch.
        if (exoPlayer.isPlaying == true) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
        }
    }

    private inner class PlayerNotificationListener : PlayerNotificationManager.NotificationListener {

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {

        }

        /**
         * Closing the media notification stops the service, which leads to onDestroy once no
         * client is bound.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopSelf()
        }
    }
}
