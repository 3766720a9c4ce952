/*
 * Draws a compact audio player card for one SongItem: its title and artist sit above a row holding
 * a mute button, a seek slider and a play/pause button. All playback state comes in as parameters.
 * The buttons only call setMute and setPlaying, so the caller owns the toggling and must pass the
 * new isMute and isPlaying back in. While playback runs, the slider shows currentPosition in
 * seconds. During a drag it follows a local value instead, and it reports the chosen second
 * through seekPosition once the drag ends.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.getDurationFromMp3Url

@Composable
fun SmallAudioItem(
    songItem: SongItem,
    currentPosition: Long,
    isPlaying: Boolean,
    seekPosition: (position: Float) -> Unit,
    isMute: Boolean,
    setMute: () -> Unit,
    setPlaying: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    // The slider range comes from this duration in milliseconds. If getDurationFromMp3Url returns
    // null, 1000 ms is used, so the range becomes 0f..1f seconds. It is not wrapped in remember,
    // so it is evaluated again on each recomposition.
    val trackDuration = getDurationFromMp3Url(songItem.audioUrl) ?: 1000L
    // Last position chosen on the slider, reported when dragging ends
    var newPosition by remember { mutableStateOf(0f) }
    // True while the user drags the slider, so the slider follows the drag instead of playback
    var isDragging by remember { mutableStateOf(false) }

    // Logs the whole item under the tag MyLog on each recomposition.
    Log.d("MyLog", "songItem = $songItem")
    // The card's onClick is empty, so tapping the card does nothing; only the two icon buttons
    // inside have actions. The border uses the same 16 corner radius as the card shape so their
    // outlines line up.
    Card(
        onClick = {},
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
        modifier = Modifier
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white))
                .fillMaxWidth()
                .padding(JalvelixTheme.dimens.size16)
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = JalvelixTheme.dimens.size16)) {
                // Weight 1f gives this text column all of the row's width left after its end
                // padding.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(end = JalvelixTheme.dimens.size4)) {
                    // The title and the artist are each drawn only when not an empty string, so a
                    // missing value drops its line instead of leaving a gap. Both pass through
                    // symbolsReplace before display.
                    if (songItem.title != "") {
                        Text(
                            text = songItem.title.symbolsReplace(),
                            color = jalvelixColors.red,
                            style = typography.bastion24,
                            lineHeight = JalvelixTheme.dimens.fontSize20,
                            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8)
                        )
                    }
                    if (songItem.artistName != "") {
                        Text(
                            text = songItem.artistName.symbolsReplace(),
                            color = jalvelixColors.black,
                            style = typography.heliosBold14
                        )
                    }
                }
            }
            // In the control row, the slider takes the width left between the two buttons through
            // weight 1f. Its value is currentPosition / 1000 with Long division, so 2500 ms shows
            // as 2f. onValueChange only updates the local drag state. seekPosition is called once,
            // in onValueChangeFinished, with the last dragged value in seconds. thumb is an empty
            // lambda, so no thumb is drawn. The active track is transparent while currentPosition
            // is exactly 0.
            Row(
                modifier = Modifier
                    .border(
                        width = JalvelixTheme.dimens.size1,
                        color = jalvelixColors.gray3,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                    )
                    .padding(JalvelixTheme.dimens.size16),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only invokes setMute; the icon switches when the caller passes a new isMute
                // value.
                IconButton(
                    onClick = { setMute.invoke() },
                    modifier = Modifier.size(JalvelixTheme.dimens.size24)
                ) {
                    Icon(
                        imageVector = if (isMute) {
                            ImageVector.vectorResource(R.drawable.ic_audioplayer_mute)
                        } else {
                            ImageVector.vectorResource(R.drawable.ic_audioplayer_loud)
                        },
                        contentDescription = stringResource(R.string.switch_on_or_switch_off_sound),
                        tint = jalvelixColors.black
                    )
                }
                // Slider works in seconds
                Slider(
                    value = if (isDragging) newPosition else (currentPosition / 1000).toFloat(),
                    onValueChange = { value ->
                        isDragging = true
                        newPosition = value
                    },
                    onValueChangeFinished = {
                        isDragging = false
                        seekPosition(newPosition)
                    },
                    thumb = {},
                    valueRange = 0f..(trackDuration.toFloat() / 1000),
                    modifier = Modifier
                        .weight(1f)
                        .height(JalvelixTheme.dimens.size12),
                    colors = SliderDefaults.colors(
                        thumbColor = Color.Transparent,
                        activeTrackColor = if (currentPosition == 0L) Color.Transparent else jalvelixColors.red,
                        activeTickColor = Color.Transparent,
                        inactiveTrackColor = jalvelixColors.lightGray,
                        disabledThumbColor = Color.Transparent
                    )
                )
                // Like the mute button, this only invokes setPlaying. isPlaying picks both the
                // pause or play icon and the matching content description.
                IconButton(
                    onClick = { setPlaying.invoke() },
                    modifier = Modifier.size(JalvelixTheme.dimens.size24)
                ) {
                    Icon(
                        imageVector = if (isPlaying) ImageVector.vectorResource(R.drawable.ic_audioplayer_pause)
                        else ImageVector.vectorResource(R.drawable.ic_audioplayer_play),
                        contentDescription = if (isPlaying) "Pause" else "Play",
                        tint = jalvelixColors.black
                    )
                }
            }
        }
    }
}
