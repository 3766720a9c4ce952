/*
 * Backs the main screen by loading a section list and a banner through use cases into state flows,
 * mirroring network connectivity, and collecting screens that failed to load for an error dialog.
 * It also drives a song player built on the injected ExoPlayer. Init starts the section fetch, the
 * network watch and a chain that configures the player, builds a MediaSession once and then
 * fetches songs into media sources. A Player.Listener keeps the playing, current-track, duration
 * and position flows in step with the player, and a 500 ms polling job feeds the position.
 * onCleared releases the player and session.
 */
package com.jalvelix.anniversary.ui.screens.main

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
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.usecases.GetBannerUseCase
import com.jalvelix.anniversary.ui.usecases.GetSectionListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * The injected ExoPlayer is released in onCleared, so it must not outlive this ViewModel or be
 * shared with another owner.
 */
class MainViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getSectionListUseCase: GetSectionListUseCase,
    private val exoPlayer: ExoPlayer,
    @ApplicationContext val context: Context,
    private val getSongListUseCase: GetSongListUseCase,
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
    private val setLastReferrerIdUseCase: SetLastReferrerIdUseCase,
    private val setStoreParameterUseCase: SetStoreParameterUseCase,
    private val getStoreParameterUseCase: GetStoreParameterUseCase,
    private val getBannerUseCase: GetBannerUseCase,
) : ViewModel() {

    /**
     * Lazily starts collecting the stored parameter on the first subscriber and keeps collecting
     * until viewModelScope ends; until the store emits, the value is true.
     */
    private val isShowFirstModal =
        getStoreParameterUseCase.execute("isShowFirstModal")
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                true
            )
    /**
     * Typed as Any?, so collectors receive whatever the store parameter emits and must check its
     * type themselves.
     */
    val isModalShow: StateFlow<Any?>
        get() = isShowFirstModal

    /**
     * Starts as Loading and is overwritten by every emission of the section use case, or by Error
     * if the flow throws.
     */
    private val _sections =
        MutableStateFlow<ApiResult<List<SectionItemShort>>>(ApiResult.Loading)
    private val _bannerInfo =
        MutableStateFlow<BannerInfo?>(null)
    private val _showErrorDialog =
        MutableStateFlow(false)
    private val _unloadedScreens =
        MutableStateFlow<List<String>>(emptyList())
    private val _hasNetworkConnection =
        MutableStateFlow(true)
    private val _playlist =
        MutableStateFlow<List<SongItem>>(emptyList())
    /**
     * An empty SongItem() is the value before a playlist loads, and also the fallback when the
     * current media item matches no playlist entry.
     */
    private val _currentTrack =
        MutableStateFlow<SongItem>(SongItem())
    private val _isMute =
        MutableStateFlow(false)
    private val _currentPositionInMS =
        MutableStateFlow(0L)
    private val _isPlaying =
        MutableStateFlow(false)
    private val _isGetSongsError =
        MutableStateFlow(false)
    private val _currentTrackDuration =
        MutableStateFlow(0L)
    /**
     * Built at most once, guarded by isStarted, and released in destroyPlayer and onCleared.
     */
    private var mediaSession: MediaSession? = null
    private var isStarted = false
    /**
     * Holds the position polling loop so it can be cancelled before a new one starts; null means
     * no loop is running.
     */
    private var positionUpdateJob: Job? = null

    val sections: StateFlow<ApiResult<List<SectionItemShort>>>
        get() = _sections.asStateFlow()

    val bannerInfo: StateFlow<BannerInfo?>
        get() = _bannerInfo.asStateFlow()

    val showErrorDialog: StateFlow<Boolean>
        get() = _showErrorDialog

    val unloadedScreens: StateFlow<List<String>>
        get() = _unloadedScreens.asStateFlow()

    val hasNetworkConnection: StateFlow<Boolean>
        get() = _hasNetworkConnection.asStateFlow()

    val playlist: StateFlow<List<SongItem>>
        get() = _playlist.asStateFlow()

    val currentTrack: StateFlow<SongItem>
        get() = _currentTrack.asStateFlow()

    val isMute: StateFlow<Boolean>
        get() = _isMute.asStateFlow()

    val currentPositionInMS: StateFlow<Long>
        get() = _currentPositionInMS.asStateFlow()

    val isPlaying: StateFlow<Boolean>
        get() = _isPlaying.asStateFlow()

    val isGetSongsError: StateFlow<Boolean>
        get() = _isGetSongsError.asStateFlow()

    val currentTrackDuration: StateFlow<Long>
        get() = _currentTrackDuration.asStateFlow()

    /**
     * Each call launches its own coroutine, so the section fetch, the network watch and the player
     * setup run concurrently and not one after another.
     */
    init {
        getSectionList()
        observeNetworkChanges()
        setupPlayerAndSession()
    }

    /**
     * Public so the UI can retry; each call starts a new collector. A throwable with a null
     * message becomes Error with an empty string.
     */
    fun getSectionList() {
        viewModelScope.launch {
            getSectionListUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { error ->
                    Log.d("MyLog", "error = $error")
                    _sections.value = ApiResult.Error(error.message ?: "")
                }.collect { result ->
                    _sections.value = result
                    Log.d("MyLog", "result section list = ${result}")
                }
        }
    }

    /**
     * Entries are deduplicated by moduleName, and only a new entry raises the dialog flag. For
     * example, with [A], adding A returns at once, while adding B gives [A, B] and shows the
     * dialog.
     */
    fun addScreenToUnloadedList(screen: MainScreenModule) {
        val currentList = _unloadedScreens.value
        if (currentList.contains(screen.moduleName)) return

        _unloadedScreens.value = currentList + screen.moduleName
        _showErrorDialog.value = true
    }

    /**
     * Clears the list and hides the dialog together, so a later failure of the same module is
     * reported again.
     */
    fun resetUnloadedList() {
        _unloadedScreens.value = emptyList()
        _showErrorDialog.value = false
    }

    private fun observeNetworkChanges() {
        viewModelScope.launch {
            observeNetworkConnectionUseCase.execute().collect { isConnected ->
                if (isConnected) {
                    _hasNetworkConnection.value = true
                } else {
                    _hasNetworkConnection.value = false
                }
            }
        }
    }

    /**
     * Exceptions are swallowed and non-success results are ignored, so the previous banner value
     * stays. A success whose name is empty is stored as null, meaning no banner.
     */
    fun getBanner() {
        viewModelScope.launch {
            getBannerUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { }
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val data = result.result
                            Log.d("MyLog", "banner = $data")
                            _bannerInfo.value = if (data.name.isEmpty()) null else data
                        }

                        else -> Unit
                    }
                }
        }
    }

    /**
     * Fire-and-forget on the IO dispatcher; the caller gets no result or error.
     */
    fun setReferrerId(userId: Int) {
        viewModelScope.launch(Dispatchers.IO) { setLastReferrerIdUseCase.execute(userId) }
    }

    // song player feature
    private fun setupPlayerAndSession() {
        // Each async is awaited at once, so the steps run strictly in order. A failed player setup
        // stops the chain, and songs are fetched only after the session is built.
        viewModelScope.launch {
            val playerSetup = async {
                initializePlayer()
            }
            if (!playerSetup.await()) return@launch
            val sessionSetup = async {
                initializeMediaSession()
            }
            if (sessionSetup.await()) getSongList()
        }
    }

    /**
     * Passing true with the audio attributes makes ExoPlayer handle audio focus itself.
     * REPEAT_MODE_ALL loops the playlist, so skipping past the last song wraps to the first. Any
     * exception returns false, which stops the setup chain.
     */
    private fun initializePlayer(): Boolean {
        Log.d("MyLog", "exoPlayer: $exoPlayer")
        return try {
            Log.d("MyLog", "initializePlayer")
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build()
            exoPlayer.setAudioAttributes(audioAttributes, true)
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            Log.d("MyLog", "initializePlayer 2")

            true
        } catch (e: Exception) {
            Log.e("MyLog", "Error initializing player: ${e.message}")
            false
        }
    }

    /**
     * Later calls return true without building a second session, because isStarted stays true
     * after the first success.
     */
    private fun initializeMediaSession(): Boolean {
        return try {
            if (!isStarted) {
                mediaSession = MediaSession.Builder(context, exoPlayer).setId("songModule").build()
                isStarted = true
            }
            true
        } catch (e: Exception) {
            Log.e("MyLog", "Error initializing media session: ${e.message}")
            false
        }
    }

    /**
     * Success hands the list to setupPlaylist and then publishes it. Because setupPlaylist
     * launches on Main, the playlist flow can update before the media sources are installed. Error
     * results and thrown exceptions both set the error flag, and Loading is ignored.
     */
    fun getSongList() {
        Log.d("MyLog", "getSongList")
        viewModelScope.launch(Dispatchers.IO) {
            getSongListUseCase.execute(10, 20)
                .flowOn(defaultDispatcher)
                .catch {
                    _isGetSongsError.value = true
                }
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val data = result.result
                            setupPlaylist(context, data)
                            _playlist.value = data
                        }

                        is ApiResult.Error -> {
                            _isGetSongsError.value = true
                        }

                        else -> Unit
                    }
                }

        }
    }

    /**
     * Runs on Main because the player is driven from that thread. An empty list leaves the current
     * track as it was and installs no media sources.
     */
    fun setupPlaylist(context: Context, songItems: List<SongItem>) {
        viewModelScope.launch(
            Dispatchers.Main
        ) {
            if (songItems.isNotEmpty()) {
                _currentTrack.value = songItems.first()
            }
            val mediaSources = songItems.map { item ->
                val metaData = MediaMetadata
                    .Builder()
                    .setArtworkUri(Uri.parse(item.teaserUrl))
                    .setTitle(item.title)
                    .setAlbumArtist(item.artistName)
                    .build()
                // The media id is the song id as a string, which getTrackForCurrentMediaItem uses
                // to map the player's current item back to a SongItem.
                val mediaItem =
                    MediaItem.Builder().setUri(Uri.parse(item.audioUrl)).setMediaId(item.id.toString())
                        .setMediaMetadata(metaData)
                        .build()
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                    .createMediaSource(mediaItem)
            }

            exoPlayer.setMediaSources(mediaSources)
            exoPlayer.prepare()
            // The listener is added on every call, after prepare.
            exoPlayer.addListener(playerListener)
        }
    }

    /**
     * play and pause act only when playWhenReady differs. They set _isPlaying at once, and
     * onIsPlayingChanged later overwrites it with the player's actual state.
     */
    fun play() {
        if (!exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = true
            _isPlaying.value = true
        }
    }

    fun pause() {
        if (exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = false
            _isPlaying.value = false
        }
    }

    /**
     * Choosing the track that is already current returns early, so it does not restart. The index
     * is searched in the playlist flow, whose order matches the media sources because both come
     * from the same list. Duration read right after the seek may still be C.TIME_UNSET, and
     * STATE_READY refreshes it.
     */
    fun playTrack(track: SongItem) {
        if (_currentTrack.value.id == track.id) return
        Log.d("MyLog", "Updating current track to play = $track")
        _currentPositionInMS.value = 0
        _currentTrack.value = track
        _isPlaying.value = true

        val index = playlist.value.indexOfFirst { it.id == track.id }
        if (index != -1) {
            exoPlayer.seekTo(index, 0)
            exoPlayer.play()
            _currentTrackDuration.value = exoPlayer.duration
        } else {
            Log.e("MyLog", "Track not found in playlist: $track")
        }
    }

    /**
     * onMediaItemTransition also updates the current track, so this call only makes the update
     * immediate.
     */
    fun skipToNext() {
        exoPlayer.seekToNext()
        updateCurrentTrack()
    }

    /**
     * ExoPlayer moves to the previous item only near the start of the current one; otherwise it
     * restarts the current item, and the current track does not change.
     */
    fun skipToPrevious() {
        exoPlayer.seekToPrevious()
        updateCurrentTrack()
    }

    /**
     * Decides from the isPlaying flow, which the listener keeps in step with the player. Only play
     * refreshes the duration.
     */
    fun updatePlayingState() {
        if (isPlaying.value) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
            _currentTrackDuration.value = exoPlayer.duration
        }
    }

    private fun updateCurrentTrack() {
        _currentTrack.value = getTrackForCurrentMediaItem() ?: SongItem()
    }

    private fun getTrackForCurrentMediaItem(): SongItem? {
        val mediaItem = exoPlayer.currentMediaItem ?: return null
        return _playlist.value.firstOrNull { it.id.toString() == mediaItem.mediaId }
    }

    /**
     * Any running loop is cancelled first, so at most one poll exists. It runs in its own Main
     * scope and not in viewModelScope, so only stopUpdatingPosition stops it. At a 500 ms
     * interval, three seconds of playback give about six position updates.
     */
    private fun startUpdatingPosition() {
        stopUpdatingPosition()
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

    /**
     * Seeks within the current item, with the position in milliseconds; the next poll publishes
     * the new position.
     */
    fun setPosition(position: Long) {
        exoPlayer.seekTo(position)
    }

    /**
     * Toggles between full volume and silence. If isMute is false, the volume becomes 0f and the
     * flag becomes true; the next call restores 1f.
     */
    fun setMutePlayer() {
        val isMute = isMute.value
        exoPlayer.volume = if (isMute) 1f else 0f
        _isMute.value = !isMute
    }

    /**
     * Pauses and releases the session but keeps the player, which onCleared releases later.
     */
    fun destroyPlayer() {
        exoPlayer.pause()
        mediaSession?.release()
        mediaSession = null
        stopUpdatingPosition()
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Polling stops while buffering or ended and restarts on READY, where the duration
                // of the loaded item also becomes known.
                Player.STATE_BUFFERING -> stopUpdatingPosition()
                Player.STATE_READY -> {
                    startUpdatingPosition()
                    _currentTrackDuration.value = exoPlayer.duration
                }
                Player.STATE_ENDED -> stopUpdatingPosition()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _isPlaying.value = isPlaying
        }

        // A new item restarts the position at 0 and refreshes the track and its duration. This
        // also covers automatic advances and repeat wrap-around.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            updateCurrentTrack()
            _currentPositionInMS.value = 0
            _currentTrackDuration.value = exoPlayer.duration
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e("MyLog", "Playback error: ${error.message}")
        }
    }

    /**
     * Releases the player first, then the session, and stops the polling loop, because that loop
     * is not tied to viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        exoPlayer.release()
        mediaSession?.release()
        mediaSession = null
        stopUpdatingPosition()
        Log.d("MyLog", "onCleared vm audio")
    }

    /**
     * Writes true under the same key that isShowFirstModal reads, so the stored value reaches
     * isModalShow through that flow.
     */
    fun setModalIsShown() {
        viewModelScope.launch {
            setStoreParameterUseCase.execute(
                mapOf(
                    "isShowFirstModal"
                            to true)
            )
        }
    }
}
