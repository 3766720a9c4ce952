/*
 * Renders the main screen's songs section from the view model's player and playlist flows. It
 * shows a titled horizontal pager of song cards only when the playlist has items. A card gets the
 * shared position, playing flag and duration only when its id matches the current track; other
 * cards show position 0 and not playing. Card callbacks send play, seek and mute back to the view
 * model, while two effects report load errors upward and refetch on request.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun SongsModule(
    viewModel: MainViewModel,
    typography: ExtendedTypography,
    isNeedRefresh: Boolean,
    onLaunchSongsScreen: () -> Unit,
    isGetError: () -> Unit
) {
    // Every collected flow recomposes this module when it emits, so each card always reads the
    // latest player state.
    val currentTrack by viewModel.currentTrack.collectAsState()
    val currentPosition by viewModel.currentPositionInMS.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    val isMute by viewModel.isMute.collectAsState()
    val songList by viewModel.playlist.collectAsState()
    val trackDuration by viewModel.currentTrackDuration.collectAsState()
    val isGetSongsError by viewModel.isGetSongsError.collectAsState()

    // Keyed on the flag, so the error callback runs when the flag first composes as true or
    // changes to true, not on every recomposition.
    LaunchedEffect(isGetSongsError) {
        if (isGetSongsError) {
            isGetError()
        }
    }
    // Refetches only when the key becomes true (or starts true); staying true does not trigger
    // another load.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getSongList()
        }
    }

    // An empty playlist renders nothing, not even the trailing spacer.
    if (songList.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography,
                stringResource(R.string.war_songs),
                stringResource(R.string.switch_to_song_screen),
                onClick = onLaunchSongsScreen
            )

            Log.d("MyLog", "songList = $songList")
            MainScreenPager(
                itemList = songList,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = {},
            ) { songItem ->
                val songPosition =
                    if (currentTrack.id == songItem.id) currentPosition else 0L
                val songIsPlaying =
                    if (currentTrack.id == songItem.id) isPlaying else false
                // Scales the slider value by 1000 and truncates, so 2.5 becomes 2500.
                val onSeek: (Float) -> Unit = {
                    viewModel.setPosition((it * 1000).toLong())
                }
                // Muting from a card that is not the current track does nothing.
                val onMute: () -> Unit = {
                    if (currentTrack.id == songItem.id) viewModel.setMutePlayer()
                }
                val handlePlayClick : () -> Unit = {
                    if (currentTrack.id == songItem.id) {
                        // Клик на уже выбранный трек - переключаем play/pause
                        viewModel.updatePlayingState()
                    } else {
                        // Клик на другой трек - сразу играем выбранный трек
                        viewModel.playTrack(songItem)
                    }
                }
                MainSongItem(
                    songItem,
                    songPosition,
                    songIsPlaying,
                    onSeek,
                    isMute,
                    trackDuration,
                    onMute,
                    handlePlayClick
                )
            }
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
