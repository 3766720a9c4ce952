/*
 * Renders the body of the chronicle screen: a progress indicator while loading, otherwise the
 * track header, description, audio card, HTML details, share block and a "further" button for the
 * current item. ChronicleContentBoxContent packs its arguments into a private ChronicleContentSlot
 * and calls invoke at once, so the slot keeps nothing between compositions beyond the State
 * objects it is given. Each State is read through value inside invoke, so a change to loading,
 * item, date, position, playback or duration recomposes the content. User actions go back to
 * SingleTrackViewModel for seek, mute and play, and to ChronicleViewModel for moving to the next
 * date.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.models.DateCalendarItem
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the screen values for a single call to invoke; a new instance is built on every
 * composition of ChronicleContentBoxContent, so its fields are never updated in place.
 */
private class ChronicleContentSlot(
    private val isLoading: State<Boolean>,
    private val chronicleItem: State<ChronicleItem>,
    private val songViewModel: SingleTrackViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val typography: ExtendedTypography,
    private val viewModel: ChronicleViewModel,
    private val currentDate: State<DateCalendarItem>,
    private val context: Context,
    private val songItem: SongItem,
    private val isMute: Boolean,
    private val currentPosition: State<Long>,
    private val isPlaying: State<Boolean>,
    private val trackDuration: State<Long>
) {
    @Composable
    fun invoke() {
        // Matching on a Boolean with both true and false makes the when exhaustive, so exactly one
        // branch is drawn per composition.
        when (isLoading.value) {
            true -> {
                RoundProgressBar()
            }

            false -> {
                // When the item id is 0 the false branch emits nothing at all, including the
                // further button below, so the screen stays blank rather than showing partial
                // content.
                if (chronicleItem.value.id != 0) {
                    Column {
                        // Loads the track info on every composition of this block
                        songViewModel.getDataFromMp3Url(
                            url = chronicleItem.value.audio,
                            name = chronicleItem.value.name
                        )
                        // Receives the current date and item read here, so a change in either
                        // State recomposes the top buttons along with the rest of the column.
                        TopChronicleButtons(
                            scope = coroutineScope,
                            bottomSheetState = modalBottomSheetState,
                            currentDateUiState = currentDate.value,
                            typography = typography,
                            viewModel = viewModel,
                            chronicleUiState = chronicleItem.value
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = JalvelixTheme.dimens.size16)
                        ) {
                            // The description and the 16 spacer after it are emitted together, so
                            // an empty description leaves no extra gap above the audio card.
                            if (chronicleItem.value.description.isNotEmpty()) {
                                Text(
                                    text = chronicleItem.value.description,
                                    lineHeight = JalvelixTheme.dimens.fontSize24,
                                    style = typography.heliosBold18,
                                    color = jalvelixColors.darkGray
                                )
                                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                            }
                            // Modifier order matters: background and border come before padding,
                            // so the 16 padding sits inside the bordered area and the player does
                            // not touch the border.
                            Box(
                                modifier = Modifier
                                    .background(color = jalvelixColors.white)
                                    .border(
                                        width = JalvelixTheme.dimens.size1,
                                        color = jalvelixColors.gray3,
                                        shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
                                    )
                                    .padding(JalvelixTheme.dimens.size16)
                            ) {
                                // Position, playing flag and duration are read from their States
                                // here, so playback progress recomposes this item on each update.
                                ChronicleAudioItem(
                                    songItem = songItem,
                                    position = currentPosition.value,
                                    isPlaying = isPlaying.value,
                                    seekPosition = {
                                        songViewModel.setPosition((it * 1000).toLong())
                                    },
                                    duration = trackDuration.value,
                                    isMute = isMute,
                                    setMute = { songViewModel.setMutePlayer() },
                                    setPlaying = { songViewModel.setPlay() }
                                )
                            }
                            // Separates the audio card from the HTML details that follow.
                            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
                            // Draws detailText through HtmlBlock, styled with the same typography
                            // as the rest of the screen.
                            HtmlBlock(
                                htmlText = chronicleItem.value.detailText,
                                typography = typography
                            )
                            // The share link comes from the current item, so it changes whenever
                            // chronicleItem changes.
                            ShareBlock(
                                typography = typography,
                                link = chronicleItem.value.sharedLink,
                                context = context
                            )
                        }
                    }
                    // Placed after the outer column but still inside the non-zero id branch;
                    // launching it asks ChronicleViewModel to switch to the next date, which is
                    // expected to update the States read above.
                    NavigationButtonWithoutHorizontalPaddings(
                        name = stringResource(id = R.string.further),
                        onLaunchCallback = {
                            viewModel.toggleNextDate()
                        }
                    )
                }
            }
        }
    }
}

/**
 * The name ChronicleContentLambda calls: draws a ChronicleContentSlot built from the same values.
 */
@Composable
internal fun ChronicleContentBoxContent(
    isLoading: State<Boolean>,
    chronicleItem: State<ChronicleItem>,
    songViewModel: SingleTrackViewModel,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    typography: ExtendedTypography,
    viewModel: ChronicleViewModel,
    currentDate: State<DateCalendarItem>,
    context: Context,
    songItem: SongItem,
    isMute: Boolean,
    currentPosition: State<Long>,
    isPlaying: State<Boolean>,
    trackDuration: State<Long>
) {
    // Arguments are passed by position, so the order here must match the constructor order
    // exactly; several neighbours share the type State<Long> or State<Boolean>, and swapping them
    // would still compile.
    ChronicleContentSlot(
        isLoading, chronicleItem, songViewModel, coroutineScope, modalBottomSheetState, typography,
        viewModel, currentDate, context, songItem, isMute, currentPosition, isPlaying, trackDuration
    ).invoke()
}
