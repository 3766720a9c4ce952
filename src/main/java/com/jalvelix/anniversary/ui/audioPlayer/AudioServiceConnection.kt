/*
 * Connects UI code to a bound AudioService and mirrors its state as StateFlows. bindService starts
 * and binds the service, and onServiceConnected completes a CompletableDeferred with the service,
 * or with null if the binder is not a LocalBinder. Each suspend command awaits that deferred, so
 * it waits until a connection arrives, then forwards to the service; a null service turns the
 * command into a no-op. subscribeToAudioService copies four service flows into the local ones.
 * Unbinding or disconnection swaps in a fresh deferred, so later calls wait for the next
 * connection.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.jalvelix.anniversary.domain.models.SongItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One shared instance holds the application context, so the binding is not tied to any activity's
 * lifetime.
 */
@Singleton
class AudioServiceConnection @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private var audioService: AudioService? = null

    private var serviceBound  = false

    /**
     * The subscription launch overrides this with plain Dispatchers.Main, so collectors run on the
     * main thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main.immediate)

    private var subscriptionJob: Job? = null

    /**
     * A var because it is replaced by an uncompleted deferred after unbind or disconnect.
     */
    private var audioServiceDeferred = CompletableDeferred<AudioService?>()
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // complete returns false on an already completed deferred, so a repeat connection
            // without a reset keeps the first value.
            audioServiceDeferred.complete((service as? AudioService.LocalBinder)?.getService())

            _isServiceBound.value = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // A new deferred makes later awaits suspend until the service connects again.
            audioServiceDeferred = CompletableDeferred()
            _isServiceBound.value = false
        }
    }

    /**
     * It is declared after connection, but the callbacks only run after construction, so it is set
     * up by then.
     */
    private val _isServiceBound = MutableStateFlow(false)
    val isServiceBound: StateFlow<Boolean> = _isServiceBound

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    private val _isPlayingFlow = MutableStateFlow(false)
    val isPlayingFlow: StateFlow<Boolean> = _isPlayingFlow

    private val _isMuteFlow = MutableStateFlow(false)
    val isMuteFlow: StateFlow<Boolean> = _isMuteFlow

    private val _trackPosition = MutableStateFlow(0L)
    val trackPosition: StateFlow<Long> = _trackPosition

    private val _currentTrack = MutableStateFlow<SongItem>(SongItem())
    val currentTrack: StateFlow<SongItem> = _currentTrack

    fun bindService() {
        val intent = Intent(context, AudioService::class.java)
        // Starting before binding leaves the service as a started service once unbound;
        // BIND_AUTO_CREATE creates it if it is not running.
        context.startService(intent)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        Log.d("MyLog", "bindService ")
    }

    suspend fun unbindService() {
        context.unbindService(connection)
        _isServiceBound.value = false
        // This only reaches a service whose connection has already completed.
        audioServiceDeferred.takeIf { it.isCompleted }?.await()?.onDestroy()
        // Later awaits now wait for a new bind.
        audioServiceDeferred = CompletableDeferred()
        setPlayingState(false)
    }

    suspend fun getService(): AudioService? {
        return audioServiceDeferred.await()
    }

    fun setPlayingState(isPlaying: Boolean) {
        _isPlaying.value = isPlaying
    }

    /**
     * This suspends until connected; with a null service, nothing is subscribed.
     */
    suspend fun subscribeToAudioService() {
        audioServiceDeferred.await()?.let { audioService ->
            subscriptionJob?.cancel()
            // The earlier job was cancelled first, and cancelling this parent cancels all four
            // child collectors.
            subscriptionJob = serviceScope.launch(Dispatchers.Main) {
                launch {
                    audioService.isPlaying.collect { _isPlayingFlow.value = it }
                }
                launch {
                    audioService.isMute.collect { _isMuteFlow.value = it }
                }
                launch {
                    audioService.currentPositionInMS.collect { _trackPosition.value = it }
                }
                launch {
                    audioService.currentTrack.collect { _currentTrack.value = it }
                }
            }
        }
    }

    suspend fun playTrack(track: SongItem) {
        audioServiceDeferred.await()?.let { audioService ->
            audioService.playTrack(track)
        }
    }

    suspend fun setPlayList(songs: List<SongItem>) {
        // Unlike the other commands, this does not wait; before a connection the playlist is
        // dropped with an error log.
        if (audioServiceDeferred.isCompleted) {
            // Сервис уже инициализирован
            audioServiceDeferred.await()?.let { audioService ->
                Log.d("MyLog", "AudioService initialized. Setting up playlist.")
                audioService.setupPlaylist(context.applicationContext, songs)
            }
        } else {
            Log.e("MyLog", "AudioService is not initialized yet, cannot setup playlist")
        }
    }

    suspend fun playNextTrack() {
        audioServiceDeferred.await()?.let { audioService ->
            audioService.skipToNext()
        }
    }

    suspend fun playPreviousTrack() {
        audioServiceDeferred.await()?.let { audioService ->
            audioService.skipToPrevious()
        }
    }

    suspend fun setMutePlayer() {
        // This toggles using the mirrored mute state: if muted, volume becomes 1f, otherwise 0f.
        // The mirrored state changes only while subscribeToAudioService is collecting.
        val volume = if (isMuteFlow.value) 1f else 0f
        audioServiceDeferred.await()?.let { audioService ->
            audioService.setMutePlayer(volume)
        }
    }

    suspend fun seekToPosition(position: Long) {
        audioServiceDeferred.await()?.let { audioService ->
            audioService.setPosition(position)
        }
    }

    suspend fun updatePlaying() {
        // This reads the service's own isPlaying value, not the mirrored flow, and pauses when it
        // is true or plays when it is false.
        audioServiceDeferred.await()?.let { audioService ->
            val isPlaying = audioService.isPlaying.value
            Log.d("MyLog", "isPlaying 100 = " + isPlaying)
            if (isPlaying) audioService.pause() else audioService.play()
        }
    }
}
