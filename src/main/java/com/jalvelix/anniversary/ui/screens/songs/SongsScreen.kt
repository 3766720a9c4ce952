/*
 * Shows a list of songs with a player panel pinned to the bottom, all backed by AudioViewModel.
 * SongsScreen turns the navigation controller into a back callback, and SongsContent does the
 * rest. SongsContent collects the view model's playlist, current track, position, duration and
 * playing flag as Compose state, so each new value recomposes the screen. List taps and the
 * panel's seek, play and skip controls all call the same view model. Its player is destroyed when
 * the content leaves composition.
 */
package com.jalvelix.anniversary.ui.screens.songs

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

/**
 * Passes popBackStack as a plain lambda, so SongsContent never touches the navigation controller
 * and could be shown with any back action.
 */
@Composable
fun SongsScreen() {
    Log.d("MyLog", "SongsScreen")

    val navController = LocalNavController.current
    SongsContent { navController.popBackStack() }
}

@Composable
fun SongsContent(onLaunchBackStack: () -> Unit) {
    // The explicit key picks one AudioViewModel instance per key within the current
    // ViewModelStoreOwner, and later recompositions get that same instance back.
    val audioViewModel: AudioViewModel = hiltViewModel<AudioViewModel>(key = "SongScreen")
    // Each collectAsState subscribes for as long as this composable is composed, so the logging
    // lines below run again on every recomposition, including each position update.
    val currentSong by audioViewModel.currentTrack.collectAsState()
    val currentPosition by audioViewModel.currentPositionInMS.collectAsState()
    val isPlaying by audioViewModel.isPlaying.collectAsState()
    val trackDuration by audioViewModel.currentTrackDuration.collectAsState()
    Log.d("MyLog", "currentPosition = ${currentPosition}")
    Log.d("MyLog", "trackDuration = ${trackDuration}")

    val toolbarSettings = rememberSaveable { mutableStateOf(ToolbarSettings()) }
    val toolbarScrollBehavior = rememberToolbarScrollBehavior()
    val dynamicTypography = LocalExtendedTypography.current
    val songItems by audioViewModel.playlist.collectAsState()

    // Keyed on Unit, so recompositions never restart the effect; onDispose runs once, when
    // SongsContent leaves composition (for example after popBackStack), and releases the player
    // through destroyPlayer.
    DisposableEffect(Unit) {
        onDispose { audioViewModel.destroyPlayer() }
    }

    // The nested scroll connection passes the column's scroll deltas to the header behaviour,
    // which is what lets the dynamic-scroll header react to the list scrolling.
    Scaffold(
        modifier = Modifier.nestedScroll(toolbarScrollBehavior.nestedScrollConnection),
        topBar = {
            HeaderManager(
                title = stringResource(R.string.war_songs),
                type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                behavior = toolbarScrollBehavior,
                onLaunchBackStack = { onLaunchBackStack() },
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(color = jalvelixColors.lightGray)
            ) {
                // The column and the bottom panel are siblings in the same Box, so the panel is
                // drawn over the list; the 100-size spacer at the end lets the last songs scroll
                // up clear of it.
                Column(
                    modifier = Modifier.verticalScroll(state = rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    WhiteContentBox {
                        // With an empty playlist the white box is still drawn, just with no rows
                        // in it.
                        if (songItems.isNotEmpty())
                            songItems.forEach { song ->
                                // Mark the song that is currently playing
                                val songItem = if (currentSong?.id == song.id && isPlaying) {
                                    // The copy is marked as playing only when its id matches the
                                    // current track and playback is active. If track 3 is current
                                    // but paused, every row has isPlay false, so tapping track 3
                                    // calls playTrack again.
                                    song.copy(isPlay = true)
                                } else song
                                Column {
                                    // The click ignores the lambda argument and passes the
                                    // captured original song, not the marked copy, so playTrack
                                    // never receives isPlay = true.
                                    SongItem(songItem, onClickPlayTrack = { item ->
                                        if (!songItem.isPlay)
                                            audioViewModel.playTrack(song)
                                    })
                                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                                }
                            }
                    }
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size100))
                }
                // Modifier order matters here: clip comes before background, so the white fill
                // gets the rounded top corners, and padding comes last, so it insets only the
                // content and adds none at the bottom.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = JalvelixTheme.dimens.size16,
                                topEnd = JalvelixTheme.dimens.size16,
                            )
                        )
                        .background(color = jalvelixColors.white)
                        .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(
                                topStart = JalvelixTheme.dimens.size16,
                                topEnd = JalvelixTheme.dimens.size16,
                            ),
                            clip = false
                        )
                        .padding(
                            start = JalvelixTheme.dimens.size16,
                            top = JalvelixTheme.dimens.size16,
                            end = JalvelixTheme.dimens.size16,
                        )
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // seekPosition scales the incoming value by 1000 and toLong drops any
                        // fraction, so 12.5 becomes 12500. The play control and the previous and
                        // next controls only forward to the view model.
                        CurrentSongItem(currentSong, dynamicTypography,
                            trackDuration,
                            currentPosition,
                            isPlaying, seekPosition = {
                                audioViewModel.setPosition((it * 1000).toLong())
                            },
                            setPlaying = {
                                Log.d("MyLog", "updatePlaying 1")

                                audioViewModel.updatePlayingState()
                            }, onClickPreviousTrack = {
                                audioViewModel.skipToPrevious()
                            }, onClickNextTrack = {
                                audioViewModel.skipToNext()
                            })
                    }
                }
            }
        }
    )
}
