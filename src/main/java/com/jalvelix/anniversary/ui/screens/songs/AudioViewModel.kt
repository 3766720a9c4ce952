/*
 * Drives an injected ExoPlayer for a song screen and exposes its state to the UI as StateFlows. On
 * creation it sets the audio attributes and repeat-all, builds a MediaSession, loads a song list
 * and turns it into progressive media sources. One listener maps player events into the track,
 * playing, position and duration flows, and a 500 ms loop polls the position while the player is
 * ready. The public methods forward seek, skip, play/pause and mute calls to the player and resync
 * the current track from the player's media id. onCleared releases the player and the session.
 */
package com.jalvelix.anniversary.ui.screens.songs

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.MediaSession
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class AudioViewModel @Inject constructor(
    private val exoPlayer: ExoPlayer,
    @ApplicationContext val context: Context,
    private val defaultDispatcher: CoroutineDispatcher,
    private val getSongListUseCase: GetSongListUseCase
) : ViewModel() {

    /**
     * Guards initializeMediaSession so that one view model instance builds at most one session.
     */
    private var isStarted = false
    private var mediaSession: MediaSession? = null

    private val _playlist = MutableStateFlow<List<SongItem>>(emptyList())
    val playlist: StateFlow<List<SongItem>> = _playlist.asStateFlow()

    /**
     * Holds a default SongItem until the playlist loads, and again whenever the player's current
     * item matches no playlist entry.
     */
    private val _currentTrack = MutableStateFlow(SongItem())
    val currentTrack: StateFlow<SongItem> = _currentTrack.asStateFlow()

    private val _isMute = MutableStateFlow(false)
    val isMute: StateFlow<Boolean> = _isMute.asStateFlow()

    private val _currentPositionInMS = MutableStateFlow(0L)
    val currentPositionInMS: StateFlow<Long> = _currentPositionInMS.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /**
     * Filled from exoPlayer.duration, which can be C.TIME_UNSET while the player does not yet know
     * the length.
     */
    private val _currentTrackDuration = MutableStateFlow(0L)

    /**
     * Only one polling job exists at a time, because startUpdatingPosition cancels the previous
     * one first.
     */
    private var positionUpdateJob: Job? = null

    val currentTrackDuration: StateFlow<Long>
        get() = _currentTrackDuration.asStateFlow()

    init {
        setupPlayerAndSession()
    }

    // Combine player & session initialization
    private fun setupPlayerAndSession() {
        // Each async is awaited at once, so the steps run in order: the song list loads only if
        // both the player and the session set up without throwing.
        viewModelScope.launch {
            val playerInitialized = async { initializePlayer() }.await()
            if (playerInitialized) {
                val mediaSessionInitialized = async { initializeMediaSession() }.await()
                if (mediaSessionInitialized) getSongList()
            }
        }
    }

    // Initialize ExoPlayer settings
    private fun initializePlayer() = try {
        exoPlayer.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true
            )
            // With repeat-all, seekToNext on the last item wraps to the first one.
            repeatMode = Player.REPEAT_MODE_ALL
        }
        Log.d("MyLog", "initializePlayer 2")
        true
    } catch (e: Exception) {
        Log.e("MyLog", "Error initializing player: ${e.message}")
        false
    }

    // Initialize MediaSession
    private fun initializeMediaSession() = try {
        if (!isStarted) {
            mediaSession = MediaSession.Builder(context, exoPlayer).setId("SongScreen").build()
            isStarted = true
        }
        true
    } catch (e: Exception) {
        Log.e("MyLog", "Error initializing media session: ${e.message}")
        false
    }

    private fun getSongList() {
        Log.d("MyLog", "getSongList")
        viewModelScope.launch(Dispatchers.IO) {
            // Results other than Success are ignored. An exception in the flow is logged by catch,
            // which ends the collection.
            getSongListUseCase.execute(10, 20)
                .flowOn(defaultDispatcher)
                .catch { e -> Log.e("MyLog", "Error loading song list: ${e.message}") }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        val songItems = result.result
                        Log.d("MyLog", "songs = ${songItems.map { it.id }}")
                        // setupPlaylist only schedules its player work on Main, so _playlist may
                        // be updated before the player has the new sources.
                        setupPlaylist(context, songItems)
                        _playlist.value = songItems // Update playlist
                    }
                }
        }
    }

    fun setupPlaylist(context: Context, songItems: List<SongItem>) {
        // ExoPlayer must be called on its application thread, so the player work is moved to Main.
        viewModelScope.launch(Dispatchers.Main) {
            // Set initial track
            if (songItems.isNotEmpty()) {
                _currentTrack.value = songItems.first()
            }

            // Songs map one-to-one and in order to media sources, so a playlist index equals the
            // player's item index, which playTrack relies on.
            val mediaSources = songItems.map { song ->
                val mediaMetadata = MediaMetadata.Builder()
                    .setArtworkUri(Uri.parse(song.teaserUrl))
                    .setTitle(song.title)
                    .setAlbumArtist(song.artistName)
                    .build()

                // The media id is the song id as a string, and getTrackForCurrentMediaItem matches
                // on exactly that form.
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(song.audioUrl))
                    .setMediaId(song.id.toString())
                    .setMediaMetadata(mediaMetadata)
                    .build()

                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                    .createMediaSource(mediaItem)
            }

            // Replaces any earlier queue in the player.
            exoPlayer.setMediaSources(mediaSources)
            exoPlayer.prepare()

            // Add listener for player events
            exoPlayer.addListener(playerListener)
        }
    }

    // Listener for player events
    private val playerListener = object : Player.Listener {
        // STATE_IDLE matches neither branch, so an active polling job keeps running in that state.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> startUpdatingPosition()
                Player.STATE_BUFFERING, Player.STATE_ENDED -> stopUpdatingPosition()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _isPlaying.value = isPlaying
        }

        // Position resets to 0 because polling resumes only after the new item reaches READY.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            updateCurrentTrack()
            _currentPositionInMS.value = 0L
        }

        override fun onPlayerError(error: PlaybackException) {
            // Log error
            Log.e("MyLog", "Playback error: ${error.message}")
        }

        override fun onTracksChanged(tracks: Tracks) {
            _currentTrackDuration.value = exoPlayer.duration
        }
    }

    /**
     * Returns early when the ids match. For example, if the current id is 5 and track.id is 5,
     * nothing is sought or resumed, even while paused.
     */
    fun playTrack(track: SongItem) {
        if (_currentTrack.value.id == track.id) {
            // If the track is the same, do nothing (prevents unnecessary updates)
            return
        }
        Log.d("MyLog", "Updating current track to play = $track")
        _currentPositionInMS.value = 0L
        _currentTrack.value = track
        // Set optimistically before the player confirms. onIsPlayingChanged overwrites it with the
        // real state.
        _isPlaying.value = true

        // With playlist ids [3, 7, 9] and track.id 7, the index is 1, so the player seeks to item
        // 1 at 0 ms.
        val playlistIndex = playlist.value.indexOfFirst { it.id == track.id }

        if (playlistIndex != -1) {
            exoPlayer.seekTo(playlistIndex, 0L)
            exoPlayer.play()
        } else {
            Log.e("MyLog", "Track not found in playlist: $track")
        }
    }

    fun skipToNext() {
        // The current track is read right after the seek. onMediaItemTransition updates it again
        // when the player reports the transition.
        exoPlayer.seekToNext()
        updateCurrentTrack()
    }

    fun skipToPrevious() {
        exoPlayer.seekToPrevious()
        updateCurrentTrack()
    }

    // Toggle play/pause state
    fun updatePlayingState() {
        // Decides from the flow fed by onIsPlayingChanged, not by asking the player directly.
        if (isPlaying.value) exoPlayer.pause() else {
            exoPlayer.play()
            _currentTrackDuration.value = exoPlayer.duration // Обновляем длительность трека
        }
    }

    // Update the current track based on ExoPlayer's state
    private fun updateCurrentTrack() {
        // Falls back to an empty SongItem when there is no current item or its id is not in the
        // playlist.
        _currentTrack.value = getTrackForCurrentMediaItem() ?: SongItem()
    }

    private fun getTrackForCurrentMediaItem() =
        exoPlayer.currentMediaItem?.let { mediaItem ->
            _playlist.value.find { it.id.toString() == mediaItem.mediaId }
        }

    // Start coroutine to periodically update the current playback position
    private fun startUpdatingPosition() {
        stopUpdatingPosition()
        // Runs in its own scope rather than viewModelScope, so only stopUpdatingPosition cancels
        // it; onCleared calls that.
        positionUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                _currentPositionInMS.value = exoPlayer.currentPosition
                delay(500) // Update position every 500ms
            }
        }
    }

    private fun stopUpdatingPosition() {
        positionUpdateJob?.cancel()
        positionUpdateJob = null
    }

    /**
     * Seeks within the current item; the position is in milliseconds.
     */
    fun setPosition(position: Long) = exoPlayer.seekTo(position)

    /**
     * Sets the volume from the old flag (muted gives 1.0, otherwise 0.0) and then flips the flag.
     */
    fun setMutePlayer() =
        exoPlayer.setVolume(if (isMute.value) 1.0f else 0.0f).also { _isMute.value = !isMute.value }

    /**
     * Only pauses. The player and the session stay allocated until onCleared.
     */
    fun destroyPlayer() = exoPlayer.pause()

    override fun onCleared() {
        super.onCleared()
        exoPlayer.release()
        mediaSession?.release()
        mediaSession = null
        stopUpdatingPosition()
        Log.d("MyLog", "onCleared vm audio")
    }
}
