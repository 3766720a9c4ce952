/*
 * Plays one video link in a composable: a single ExoPlayer is loaded with the media item, seeked
 * to the saved position and started, then shown through a PlayerView with its built-in controller.
 * The position is kept across recreation through rememberSaveable, and the player is released when
 * the composable leaves composition.
 */
package com.jalvelix.anniversary.ui.screens.videoPlayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun ExoPlayerView(
    videoLink: String
) {
    val context = LocalContext.current
    // Created once and reused across recompositions; it is released only in the dispose step
    // below.
    val player = remember{
        ExoPlayer.Builder(context).build()
    }
    // The saver ignores the state's own value and stores the player's live position, so a save at
    // 37000 ms restores 37000 even if the state still holds 0.
    var currentPlaybackPosition by rememberSaveable(
        saver = Saver<MutableState<Long>, Long>(
            save = { player.currentPosition },
            restore = { mutableStateOf(it) }
        )
    ) { mutableStateOf(0L) }

    // Keyed on the link, so a new link gives a new item and reruns the effect below.
    val mediaItem = remember(videoLink) { MediaItem.fromUri(videoLink) }

    LaunchedEffect(mediaItem) {
        player.setMediaItem(mediaItem)
        player.prepare()
        // Seeks after prepare to the restored position; on first entry this is 0, so playback
        // starts from the beginning.
        player.seekTo(currentPlaybackPosition)
        player.playWhenReady = true
    }

    // Keep the playback position and free the player when leaving composition
    DisposableEffect(Unit) {
        onDispose {
            // Read the position before release; the saver reads it from the player when state is
            // saved, so playback resumes there after recreation.
            currentPlaybackPosition = player.currentPosition
            player.release()
        }
    }

    var fullscreenVideo by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).also {
                    // Binds the view to the one remembered player, so the controller drives that
                    // same instance.
                    it.player = player
                    it.useController = true
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
