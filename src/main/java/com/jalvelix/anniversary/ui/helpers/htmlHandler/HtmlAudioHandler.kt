/*
 * Shows a compact player for one audio URL: it reads the song, mute, playing and position flows
 * from a Hilt-provided view model as Compose state and sends seek, mute and play actions back to
 * it.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel
import com.jalvelix.anniversary.ui.audioPlayer.SmallAudioItem

@Composable
fun AudioView(audioUrl: String) {
    // Without a key, hiltViewModel returns one instance per ViewModelStoreOwner, so AudioViews
    // under the same owner share a player.
    val viewModel: SingleTrackViewModel = hiltViewModel()
    // collectAsState makes each emission recompose this function with the new value.
    val currentSong = viewModel.song.collectAsState().value
    val isMute = viewModel.isMute.collectAsState().value
    val isPlaying = viewModel.isPlaying.collectAsState().value
    val currentPosition = viewModel.currentPosition.collectAsState().value

    // This runs on every recomposition, not just when audioUrl changes.
    viewModel.getDataFromMp3Url(audioUrl)

    // Keyed on audioUrl, so a new URL cancels the running block and starts again, fetching data
    // before preparing the player.
    LaunchedEffect(audioUrl) {
        viewModel.getDataFromMp3Url(audioUrl)
        viewModel.preparePlayer(audioUrl)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // seekPosition multiplies the position by 1000 before setPosition, so 2.5 becomes 2500L.
        // toLong drops anything finer than one thousandth.
        SmallAudioItem(
            songItem = currentSong,
            currentPosition = currentPosition,
            isPlaying = isPlaying,
            seekPosition = { position -> viewModel.setPosition((position * 1000).toLong()) },
            isMute = isMute,
            setMute = { viewModel.setMutePlayer() },
            setPlaying = {
                viewModel.setPlay()
            }
        )

    }
}
