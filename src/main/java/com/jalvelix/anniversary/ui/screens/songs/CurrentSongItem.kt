/*
 * Renders a now-playing panel for one track: its title, a seek bar and a row of previous,
 * play/pause and next controls. The caller owns all playback state and passes position and
 * duration in milliseconds. The slider works in seconds and reports a drag only once it ends, by
 * calling seekPosition with the last dragged value. The visible progress bar is drawn by hand from
 * the millisecond values, so it follows playback rather than the drag.
 */
package com.jalvelix.anniversary.ui.screens.songs

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun CurrentSongItem(
    currentTrack: SongItem,
    typography: ExtendedTypography,
    trackDuration: Long,
    currentPosition: Long,
    isPlaying: Boolean,
    seekPosition: (Float) -> Unit,
    setPlaying: () -> Unit,
    onClickPreviousTrack: () -> Unit,
    onClickNextTrack: () -> Unit,
) {
    // Runs on every recomposition, so it logs each position update the caller sends.
    Log.d("MyLog", "currentPosition = $currentPosition")
    Log.d("MyLog", "trackDuration = $trackDuration")
    // Remembered state, so it survives recomposition. During a drag it
    // holds the slider value that is handed to seekPosition when the drag ends.
    var newPosition by remember { mutableStateOf((currentPosition / 1000).toFloat()) }
    // Recomputed only when position or duration changes; e.g. 30000 of 120000 ms gives 0.25, a
    // quarter of the width. A zero or negative duration yields 0f instead of dividing by it.
    val lineProgress: Float = remember(currentPosition, trackDuration) {
        if (trackDuration > 0) currentPosition.toFloat() / trackDuration else 0f
    }
    // The title is centred horizontally inside a full-width box, below a small top padding.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Text(
            text = currentTrack.title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = JalvelixTheme.dimens.size8),
            color = jalvelixColors.darkGray,
            fontSize = JalvelixTheme.dimens.fontSize24,
            style = typography.heliosRegular16
        )
    }
    // Value and range are both in whole seconds from integer division, e.g. 180000 ms gives a
    // range of 0 to 180f. Every slider colour and the thumb are blanked out, so only the lines
    // drawn below are visible.
    Slider(
        value = (currentPosition / 1000).toFloat(),
        onValueChange = { newPosition = (it) },
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .drawWithCache {
                // Converted to pixels inside the cache block so the conversion is not repeated on
                // every draw pass.
                val strokeWidth = 8.dp.toPx()
                onDrawWithContent {
                    // The slider content is drawn first so both lines are painted on top of it.
                    drawContent()
                    // Progress track drawn over the transparent slider
                    drawLine(
                        color = jalvelixColors.lightGray,
                        start = Offset(0f, size.height / 2),
                        end = Offset(size.width, size.height / 2),
                        strokeWidth = strokeWidth,
                        cap = StrokeCap.Round
                    )
                    // The filled segment is hidden at position 0, red while playing and black when
                    // paused. It ends at width times lineProgress.
                    drawLine(
                        color = if (currentPosition == 0L) Color.Transparent else if (isPlaying) jalvelixColors.red else jalvelixColors.black,
                        start = Offset(0f, size.height / 2),
                        end = Offset(size.width * lineProgress, size.height / 2),
                        strokeWidth = strokeWidth,
                        cap = StrokeCap.Round
                    )
                }
            },

        onValueChangeFinished = {seekPosition(newPosition)},
        colors = SliderDefaults.colors(
            thumbColor = Color.Transparent,
            activeTrackColor = Color.Transparent,
            inactiveTrackColor = Color.Transparent,
            activeTickColor = Color.Transparent,
            disabledThumbColor = Color.Transparent
        ),
        steps = 0,
        thumb = {},
        valueRange = 0f..(if (trackDuration >= 0L) trackDuration.toFloat() / 1000 else 0f)
    )

    // The transport controls sit centred in one row beneath the seek bar.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Only forwards the tap to the caller, which chooses the previous track.
        Button(
            colors = ButtonDefaults.buttonColors(containerColor = jalvelixColors.white),
            onClick = onClickPreviousTrack,
            content = previousTrackIconLambda
        )
        // The caller's setPlaying takes no argument, so the caller decides whether a tap plays or
        // pauses. The pill shows red while playing and gray otherwise.
        IconButton(
            onClick = setPlaying,
            modifier = Modifier
                .clip(CircleShape)
                .height(JalvelixTheme.dimens.size48)
                .width(JalvelixTheme.dimens.size80)
                .background(if (isPlaying) jalvelixColors.red else jalvelixColors.gray3)
        ) {
            // The icon and its tint follow isPlaying: a white pause icon while playing, a black
            // play icon otherwise.
            Image(
                imageVector =
                if (isPlaying) {
                    ImageVector.vectorResource(R.drawable.ic_audioplayer_pause)
                } else {
                    ImageVector.vectorResource(R.drawable.ic_audioplayer_play)
                },
                contentDescription = "Проигрывание, пауза",
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size32),
                colorFilter = ColorFilter.tint(if (isPlaying) jalvelixColors.white else jalvelixColors.black)
            )
        }
        // Mirrors the previous-track button and hands the tap to onClickNextTrack.
        Button(
            colors = ButtonDefaults.buttonColors(containerColor = jalvelixColors.white),
            onClick = onClickNextTrack,
            content = nextTrackIconLambda
        )
    }
}
