/*
 * Exposes playback of an injected ExoPlayer to the UI as StateFlows. On creation it sets audio
 * attributes and repeat-all, builds a MediaSession once, then collects a song list from the use
 * case, turns each song into a progressive media source and prepares the player. A Player.Listener
 * mirrors the playing flag and the current media item into the flows, and while the player is
 * ready a half-second poll copies the position. Songs are matched to player items by comparing the
 * song id's string form with the media id. onCleared releases the player and session and stops
 * polling.
 */
package com.jalvelix.anniversary.ui.audioPlayer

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
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.MediaSession
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SongModuleViewModel @Inject constructor(
    internal val exoPlayer: ExoPlayer,
    @ApplicationContext val context: Context,
    private val defaultDispatcher: CoroutineDispatcher,
    private val getSongListUseCase: GetSongListUseCase
) : ViewModel() {

    /**
     * Guards initializeMediaSession so the session is built at most once per instance;
     * destroyPlayer does not reset it.
     */
    private var isStarted: Boolean = false

    private var mediaSession: MediaSession? = null

    private var positionUpdateJob: Job? = null

    internal val _playlist = MutableStateFlow<List<SongItem>>(emptyList())
    val playlist: StateFlow<List<SongItem>> = _playlist.asStateFlow()

    internal val _currentTrack = MutableStateFlow(SongItem())
    val currentTrack: StateFlow<SongItem> = _currentTrack.asStateFlow()

    private val _isMute = MutableStateFlow(false)
    val isMute: StateFlow<Boolean> = _isMute.asStateFlow()

    internal val _currentPositionInMS = MutableStateFlow(0L)
    val currentPositionInMS: StateFlow<Long> = _currentPositionInMS.asStateFlow()

    internal val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /**
     * Attached in setupPlaylist, so it receives no callbacks until a song list has loaded.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            _isPlaying.value = playing
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // READY starts polling, ENDED and BUFFERING stop it, and other states leave any
                // running job as it is.
                Player.STATE_READY -> startUpdatingPosition()
                Player.STATE_ENDED, Player.STATE_BUFFERING -> stopUpdatingPosition()
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            updateCurrentTrack()
            // Shows the new item from its start until the next poll reports a real position.
            _currentPositionInMS.value = 0L
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e("MyLog", "Playback error: ${error.message}")
        }
    }

    init {
        setupPlayerAndSession()
    }

    private fun setupPlayerAndSession() {
        viewModelScope.launch {
            // Each async is awaited at once, so the steps run in order and a false result stops
            // the chain before the song list is requested.
            val initializationSuccess = async { initializePlayer() }.await()
            if (initializationSuccess) {
                val sessionInitializationSuccess = async { initializeMediaSession() }.await()
                if (sessionInitializationSuccess) {
                    // getSongList only launches its own IO coroutine, so this context switch
                    // covers just that launch call.
                    withContext(Dispatchers.IO) {
                        getSongList()
                    }
                }
            }
        }
    }

    private fun initializePlayer(): Boolean {
        Log.d("MyLog", "exoPlayer: $exoPlayer")
        return try {
            Log.d("MyLog", "initializePlayer")
            val audioAttributes =
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build()
            exoPlayer.setAudioAttributes(audioAttributes, true)
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            Log.d("MyLog", "initializePlayer 2")
            true
        } catch (e: Exception) {
            Log.e("MyLog", "Error initializing player: ${e.message}")
            false
        }
    }

    private fun initializeMediaSession(): Boolean {
        try {
            if (!this.isStarted) {
                mediaSession = MediaSession.Builder(context, exoPlayer)
                    .setId("songModule")
                    .build()
                this.isStarted = true
            }
            return true
        } catch (e: Exception) {
            Log.e("MyLog", "Error initializing media session: ${e.message}")
            return false
        }
    }

    private fun getSongList() {
        Log.d("MyLog", "getSongList")
        viewModelScope.launch(Dispatchers.IO) {
            // The upstream flow runs on defaultDispatcher, while collection stays on the IO
            // coroutine launched here.
            getSongListUseCase.execute(10, 20).flowOn(defaultDispatcher)
                // Errors from the song source are logged
                .catch { e -> Log.e("MyLog", "Error loading song list: ${e.message}") }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        Log.d("MyLog", "songs = ${result.result.map { it.id }}")
                        // setupPlaylist only launches onto Main, so _playlist is usually set
                        // before the player receives the sources.
                        setupPlaylist(context, result.result)
                        _playlist.value = result.result
                    }
                }
        }
    }

    fun setupPlaylist(context: Context, songItems: List<SongItem>) {
        // Runs on Main because ExoPlayer must be used from its application thread; an empty list
        // keeps the current track and gives the player no sources.
        viewModelScope.launch(Dispatchers.Main) {
            if (songItems.isNotEmpty()) {
                _currentTrack.value = songItems.first()
            }
            val mediaSources = songItems.map { song ->
                val mediaMetaData = MediaMetadata.Builder().setArtworkUri(Uri.parse(song.teaserUrl)).setTitle(song.title)
                    .setAlbumArtist(song.artistName).build()
                // The song id's string becomes the media id, for example id 7 gives "7", which
                // getTrackForCurrentMediaItem compares against to map back.
                val mediaItem = MediaItem.Builder().setUri(Uri.parse(song.audioUrl)).setMediaId(song.id.toString())
                    .setMediaMetadata(mediaMetaData).build()
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(mediaItem)
            }
            exoPlayer.setMediaSources(mediaSources)
            exoPlayer.prepare()
            exoPlayer.addListener(playerListener)
        }
    }

    fun play() {
        if (!exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = true
            // Published right away; the listener later overwrites it with the player's actual
            // playing state.
            _isPlaying.value = true
        }
    }

    fun pause() {
        if (exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = false
            _isPlaying.value = false
        }
    }

    fun playTrack(track: SongItem) {
        // Selecting the track that is already current does nothing, so it is not restarted.
        if (_currentTrack.value.id == track.id) {
            return
        }
        Log.d("MyLog", "Updating current track to play = $track")
        _currentPositionInMS.value = 0L
        _currentTrack.value = track
        _isPlaying.value = true
        // Playlist order matches the order of the media sources, so the index serves as the player
        // item index, for example the third song gives seekTo(2, 0).
        val trackIndex = playlist.value.indexOfFirst { it.id == track.id }
        if (trackIndex != -1) {
            exoPlayer.seekTo(trackIndex, 0L)
            exoPlayer.play()
        } else {
            Log.e("MyLog", "Track not found in playlist: $track")
        }
    }

    fun skipToNext() {
        exoPlayer.seekToNext()
        // Reads the player's current item right after the seek; onMediaItemTransition also updates
        // the track when the item changes.
        updateCurrentTrack()
    }

    fun skipToPrevious() {
        exoPlayer.seekToPrevious()
        updateCurrentTrack()
    }

    fun updatePlayingState() {
        // Decides from the published flag, not from playWhenReady, so it follows whatever the
        // listener last reported.
        if (isPlaying.value) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
        }
    }

    private fun updateCurrentTrack() {
        // Falls back to an empty SongItem when the player has no item or the media id matches no
        // playlist entry.
        _currentTrack.value = getTrackForCurrentMediaItem() ?: SongItem()
    }

    private fun getTrackForCurrentMediaItem(): SongItem? {
        val currentMediaItem = exoPlayer.currentMediaItem ?: return null
        return _playlist.value.firstOrNull { it.id.toString() == currentMediaItem.mediaId }
    }

    private fun startUpdatingPosition() {
        // Cancels any earlier loop first so two pollers never write the position at once.
        stopUpdatingPosition()
        // Runs in its own Main scope rather than viewModelScope, so only stopUpdatingPosition ends
        // it; at 500 ms, three seconds of playback gives about six updates.
        positionUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                _currentPositionInMS.value = exoPlayer.currentPosition
                delay(500L)
            }
        }
    }

    private fun stopUpdatingPosition() {
        positionUpdateJob?.cancel()
        positionUpdateJob = null
    }

    fun setPosition(position: Long) {
        // Seeks within the current item, in milliseconds.
        exoPlayer.seekTo(position)
    }

    fun setMutePlayer() {
        val wasMuted = isMute.value
        // Toggles from the previous flag: when muted, volume becomes 1.0 and the flag turns false;
        // otherwise volume becomes 0 and the flag turns true.
        exoPlayer.volume = if (wasMuted) 1.0f else 0f
        _isMute.value = !wasMuted
    }

    fun destroyPlayer() {
        // Pauses and releases the session but keeps the player, so playback can still be driven
        // afterwards.
        exoPlayer.pause()
        mediaSession?.release()
        mediaSession = null
        stopUpdatingPosition()
    }

    override fun onCleared() {
        super.onCleared()
        // Releasing the player here ends its use; the same injected instance cannot play again
        // after this.
        exoPlayer.release()
        mediaSession?.release()
        mediaSession = null
        stopUpdatingPosition()
        Log.d("MyLog", "onCleared vm audio")
    }
}
