/*
 * Holds the state of a song list screen and passes playback commands to an AudioServiceConnection.
 * fetchSongList loads songs from GetSongListUseCase and keeps them twice: as an ApiResult in songs
 * and as a plain list in songList. A successful load calls setPlaylist, which binds the audio
 * service, while addPlaylist hands the current songList to the service. Player state is copied
 * from the connection into StateFlows that start collecting as soon as the view model is built.
 * Each method that calls the service launches a coroutine in viewModelScope, so it returns before
 * the service acts, and clearing the view model cancels that work.
 */
package com.jalvelix.anniversary.ui.screens.songs

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.ErrorMessage
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.audioPlayer.AudioServiceConnection
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class SongsViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getSongListUseCase: GetSongListUseCase,
    private val audioServiceConnection: AudioServiceConnection,
) : ViewModel() {

    /**
     * Starts as Loading and changes only through fetchSongList or setPlayingItem.
     */
    private val _songs: MutableStateFlow<ApiResult<List<SongItem>>> = MutableStateFlow(ApiResult.Loading)
    val songs: StateFlow<ApiResult<List<SongItem>>> = _songs.asStateFlow()

    private val _songList = MutableStateFlow<List<SongItem>>(emptyList())
    val songList: StateFlow<List<SongItem>> = _songList.asStateFlow()

    private val _showErrorDialog: MutableStateFlow<ErrorMessage> =
        MutableStateFlow(ErrorMessage())
    /**
     * The getter returns the mutable flow itself, typed as read-only, so observers see each
     * setShowErrorDialog call.
     */
    val showErrorDialog: StateFlow<ErrorMessage> get() = _showErrorDialog

    /**
     * Eager sharing starts collecting when the view model is built. If the connection has no
     * currentTrack flow, this is a fixed flow that stays at an empty SongItem.
     */
    val currentTrack: StateFlow<SongItem> = audioServiceConnection
        .currentTrack
        ?.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SongItem()
        ) ?: MutableStateFlow(SongItem())

    val currentTrackPosition: StateFlow<Long> = audioServiceConnection
        .trackPosition
        ?.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = 0L
        ) ?: MutableStateFlow(0L)

    val isPlaying: StateFlow<Boolean> = audioServiceConnection
        .isPlayingFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        ) ?: MutableStateFlow(false)

    val isServiceBound: StateFlow<Boolean> = audioServiceConnection
        .isServiceBound
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        ) ?: MutableStateFlow(false)

    val isMuted: StateFlow<Boolean> = audioServiceConnection
        .isMuteFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        ) ?: MutableStateFlow(false)

    fun setShowErrorDialog(message: String = "", isShow: Boolean) {
        _showErrorDialog.value = ErrorMessage(
            message = message,
            isShow = isShow
        )
    }

    fun updatePlayerPosition(position: Long) {
        viewModelScope.launch {
            audioServiceConnection.seekToPosition(position)
        }
    }

    fun updatePlayingState() {
        viewModelScope.launch {
            audioServiceConnection.updatePlaying()
        }
    }

    /**
     * Subscription starts once, when the view model is created.
     */
    init {
        subscribeAudioService()
    }

     fun subscribeAudioService() {
        viewModelScope.launch {
            audioServiceConnection.subscribeToAudioService()
            // collect suspends until isPlayingFlow completes, so this coroutine stays alive after
            // the subscribe call returns.
            audioServiceConnection.isPlayingFlow.collect {
                Log.d("MyLog", "vm isPlaing subs = $it")
            }
        }
    }

     /**
      * Only Success emissions update songs and songList and trigger setPlaylist; any other
      * ApiResult is dropped. A thrown exception turns songs into Error, using a fallback text
      * when the exception has no message.
      */
     fun fetchSongList() {
        Log.d("MyLog", "getSongList")
        // The coroutine runs on IO, and flowOn moves only the upstream use-case flow onto
        // defaultDispatcher. catch handles only exceptions thrown upstream of it.
        viewModelScope.launch(Dispatchers.IO) {
            val flow = getSongListUseCase.execute(10, 20)
            flow.flowOn(defaultDispatcher)
                .catch { e -> _songs.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect { songs ->
                    if (songs is ApiResult.Success) {
                        Log.d("MyLog", "songs = ${songs.result}")
                        _songList.value = songs.result
                        _songs.value = songs
                        setPlaylist()
                    }
                }
        }
    }

    fun setMuteSound() {
         viewModelScope.launch {
             audioServiceConnection.setMutePlayer()
         }
    }

     /**
      * This changes only songs, not songList, and does nothing unless songs currently holds
      * Success. For example, with ids 1, 2 and 3, trackId "2", play true and position 5000, item 2
      * gets isPlay true and currentPosition 5000. Items 1 and 3 get isPlay false and keep their
      * own positions.
      */
     fun setPlayingItem(play: Boolean, trackId: String, currentPosition: Long) {
        val currentList = (songs.value as? ApiResult.Success)?.result?.map { item ->
            if (item.id.toString() == trackId) {
                item.copy(isPlay = play, currentPosition = currentPosition)
            } else {
                item.copy(isPlay = false)
            }
        }
        currentList?.let { updatedList ->
            _songs.value = ApiResult.Success(result = updatedList)
        }
    }

    fun playTrack(track: SongItem) {
        viewModelScope.launch {
            audioServiceConnection.playTrack(track)
        }
    }

    fun playPreviousTrack() {
        viewModelScope.launch {
            audioServiceConnection.playPreviousTrack()
        }
    }

    fun playNextTrack() {
        viewModelScope.launch {
            audioServiceConnection.playNextTrack()
        }
    }

    fun bindAudioService() {
        viewModelScope.launch {
            audioServiceConnection.bindService()
        }
    }

    /**
     * The service is bound here, but the list is not sent; sending songList to the service is done
     * by addPlaylist.
     */
    fun setPlaylist() {
        Log.d("MyLog", "setPlaylist")
        val songList = songList.value
            viewModelScope.launch {
                audioServiceConnection.bindService()
            }
    }

    fun addPlaylist() {
        // The list is read when addPlaylist is called, before the coroutine runs, so later changes
        // to songList are not passed on.
        val songList = songList.value
        Log.d("MyLog", "addPlaylist songList = ${songList.map { it.id }}")
        // Dispatchers.Main puts the setPlayList call on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            audioServiceConnection.setPlayList(songList)
        }
    }

    fun unbindAudioService() {
        viewModelScope.launch {
            audioServiceConnection.unbindService()
        }
    }
}
