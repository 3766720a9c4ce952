/*
 * Shows a card for the selected chronicle with an audio player, a description of up to five lines,
 * a link to the detail screen and previous, calendar and next date controls. Chronicle data,
 * loading and error flags and date stepping come from ChronicleViewModel, while a Hilt-provided
 * SingleTrackViewModel holds all playback state. Keyed effects link the two. The error flag is
 * passed up to the caller, a refresh flag reloads the date list, and each new audio URL first
 * loads track data and then prepares the player. The arrow icons call the chronicle view model
 * directly, but opening the calendar and the detail screen is left to the caller.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel
import com.jalvelix.anniversary.ui.components.DetailButtonWithoutPadding
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleAudioItem
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * isGetError and onLaunchChronicleScreen are callbacks the caller supplies. isNeedRefresh is a
 * plain value, so only its transitions matter to the effect that watches it.
 */
@Composable
fun HistoryChronicleItem(
    viewModel: ChronicleViewModel,
    onOpenCalendar: () -> Unit,
    isGetError: () -> Unit,
    isNeedRefresh: Boolean,
    onLaunchChronicleScreen: () -> Unit
) {
    // The delegate reads the flow's current value on each access, so a new chronicle emission
    // recomposes the card and may change audioUrl below.
    val chronicle by viewModel.chronicle.collectAsState()
    val dateList = viewModel.dateList.collectAsState().value
    val audioUrl = chronicle.audio
    // hiltViewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same player state instead of creating a fresh one.
    val singleTrackViewModel: SingleTrackViewModel = hiltViewModel()
    val currentSong = singleTrackViewModel.song.collectAsState().value
    val currentIsMute = singleTrackViewModel.isMute.collectAsState().value
    val currentTrackDuration by singleTrackViewModel.currentTrackDuration.collectAsState()
    val currentPosition by singleTrackViewModel.currentPosition.collectAsState()
    val isPlaying by singleTrackViewModel.isPlaying.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isGetErrorState by viewModel.isGetError.collectAsState()
    val typography = LocalExtendedTypography.current

    // The effect is keyed on the flag's value, so the callback runs once each time the flag turns
    // true. A flag that stays true across recompositions does not call it again, but a true,
    // false, true sequence calls it twice.
    LaunchedEffect(isGetErrorState) {
        if (isGetErrorState) {
            isGetError()
        }
    }

    // The date list reloads only when the value changes to true. If the caller never resets it to
    // false, a later true causes no further reload.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getChronicleDateList()
        }
    }

    // A change of audioUrl cancels the running effect and starts a new one. Track data is
    // requested before the player is prepared with the same URL, and chronicle.name is read when
    // the effect starts.
    LaunchedEffect(audioUrl) {
        singleTrackViewModel.getDataFromMp3Url(
            url = audioUrl,
            name = chronicle.name
        )
        singleTrackViewModel.preparePlayer(url = audioUrl)
    }

    // Toggle playback off when leaving the screen while a track is playing
    DisposableEffect(Unit) {
        onDispose {
            if (isPlaying) {
                singleTrackViewModel.setPlay()
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The border uses the same rounded shape as the card, so the outline follows the clipped
        // corners.
        Card(
            modifier = Modifier.border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
            ),
            onClick = {},
            shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
        ) {
            Column(
                modifier = Modifier
                    .background(color = colorResource(R.color.white))
                    .fillMaxWidth()
                    .padding(all = JalvelixTheme.dimens.size16)
            ) {
                // seekPosition multiplies the slider value by 1000 before setPosition. For
                // example, 12.5 becomes 12500. toLong drops any remaining fraction, so 12.3456
                // becomes 12345.
                ChronicleAudioItem(
                    songItem = currentSong,
                    duration = currentTrackDuration,
                    position = currentPosition,
                    isPlaying = isPlaying,
                    isMute = currentIsMute,
                    setMute = { singleTrackViewModel.setMutePlayer() },
                    setPlaying = { singleTrackViewModel.setPlay() },
                    seekPosition = { value ->
                        singleTrackViewModel.setPosition((value * 1000).toLong())
                    }
                )
                // An empty description skips both the spacer and the text, so no 32-unit gap is
                // left above the button row.
                if (chronicle.description.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
                    Text(
                        text = chronicle.description,
                        style = typography.heliosRegular14,
                        color = jalvelixColors.darkGray,
                        lineHeight = JalvelixTheme.dimens.fontSize18,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5,
                    )
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // The three icons sit to the right of the detail button, because of the weighted
                // spacer between them.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    DetailButtonWithoutPadding(
                        typography = typography,
                        name = stringResource(R.string.more_detailed),
                        onClick = { onLaunchChronicleScreen() }
                    )
                    // A zero-height spacer with weight 1f takes all leftover width. It pushes the
                    // button to the left edge and the icons to the right.
                    Spacer(
                        modifier = Modifier
                            .height(JalvelixTheme.dimens.size0)
                            .weight(1f)
                    )
                    // Padding is applied before clickable, so only the icon inside the 8-unit
                    // padding responds to taps.
                    ImageVector.vectorResource(id = R.drawable.ic_chevron_left_red).let { imageVector ->
                        Image(
                            imageVector = imageVector,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(JalvelixTheme.dimens.size8)
                                .clickable {
                                    // Date stepping happens inside the view model. If the new
                                    // chronicle has a different audio URL, the keyed effect above
                                    // prepares that track.
                                    viewModel.togglePreviousDate()
                                }
                        )
                    }
                    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                    ImageVector.vectorResource(id = R.drawable.ic_calendar).let { imageVector ->
                        Image(
                            imageVector = imageVector,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(JalvelixTheme.dimens.size8)
                                .clickable {
                                    // The calendar is not opened here. The caller decides what to
                                    // show.
                                    onOpenCalendar.invoke()
                                }
                        )
                    }
                    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                    ImageVector.vectorResource(id = R.drawable.ic_chevron_right).let { imageVector ->
                        Image(
                            imageVector = imageVector,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(JalvelixTheme.dimens.size8)
                                .clickable {
                                    // This mirrors the previous-date arrow: the view model moves
                                    // forward one date and the card reacts through the collected
                                    // chronicle.
                                    viewModel.toggleNextDate()
                                }
                        )
                    }
                }
            }
        }
    }
}
