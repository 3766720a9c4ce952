/*
 * Renders one chronicle audio entry: a header with the song title, a fixed speaker caption and a
 * round portrait, then a bordered player row with a mute toggle, a seek bar and a play/pause
 * toggle. Playback state is not owned here. Position, duration and the playing and mute flags
 * arrive as parameters, and every user action leaves through the callbacks. The seek bar is a
 * Material Slider made fully transparent so it only handles touch, with its visible track and
 * progress drawn by hand on top.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * position and duration are treated as milliseconds and turned into seconds for the slider, so
 * seekPosition receives seconds as a Float. setMute and setPlaying take no argument, so toggling
 * is left to the caller.
 */
@Composable
fun ChronicleAudioItem(
    songItem: SongItem,
    position: Long,
    isPlaying: Boolean,
    seekPosition: (Float) -> Unit,
    duration: Long,
    isMute: Boolean,
    setMute: () -> Unit,
    setPlaying: () -> Unit
) {
    // The extended typography becomes the receiver, which is how the bare style names bastion24
    // and heliosBold14 below resolve.
    with(LocalExtendedTypography.current) {
        // Remembered without keys, so it reads position only on first composition and later
        // changes only through onValueChange. It carries the last dragged value to seekPosition.
        // The division is on Long, so 12500 ms becomes 12f, not 12.5f.
        var sliderPosition by remember { mutableStateOf((position / 1000).toFloat()) }
        // Fraction of the track to fill, recomputed only when position or duration changes; for
        // example, 30000 of 120000 gives 0.25. A zero or negative duration yields 0f instead of
        // dividing by it.
        val animatedProgress = remember(position, duration) {
            if (duration > 0) position / duration.toFloat() else 0f
        }
        // Logs the song item on every composition of this item.
        Log.d("MyLog", "songItem = $songItem")
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // Заголовок с автором и изображением
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = JalvelixTheme.dimens.size16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight gives the text column all width left after the fixed-size portrait,
                // so long titles wrap instead of pushing the image out.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = JalvelixTheme.dimens.size4),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    // The explicit fontSize overrides the size carried by bastion24.
                    Text(
                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
                        text = songItem.title,
                        color = jalvelixColors.red,
                        fontSize = JalvelixTheme.dimens.fontSize20,
                        style = bastion24,
                    )

                    // Fixed two-line caption, shown for every song regardless of songItem.
                    Text(
                        text = "Юрий Левитан,\nдиктор Всесоюзного радио",
                        color = jalvelixColors.black,
                        style = heliosBold14
                    )

                }
                ImageWithPreloader(
                    localImageRes = R.drawable.image_levitan,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(JalvelixTheme.dimens.size64)
                )
            }
            // Border comes before padding, so the padding sits inside the rounded outline.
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
                IconButton(
                    onClick = { setMute() },
                    modifier = Modifier.size(JalvelixTheme.dimens.size24)
                ) {
                    // Shows the muted icon while isMute is true, otherwise the loud icon.
                    Icon(
                        imageVector = if (isMute) ImageVector.vectorResource(R.drawable.ic_audioplayer_mute) else ImageVector.vectorResource(
                            R.drawable.ic_audioplayer_loud
                        ),
                        contentDescription = stringResource(R.string.switch_on_or_switch_off_sound),
                        tint = jalvelixColors.black
                    )
                }
                // The value is position in whole seconds and the range runs from 0 to duration in
                // seconds, so 120000 ms becomes 0f..120f, or 0f..0f for a negative duration.
                // Dragging updates only sliderPosition, so the shown value keeps following
                // position until release calls seekPosition.
                Slider(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(24.dp)
                            .padding(start = JalvelixTheme.dimens.size16, end = JalvelixTheme.dimens.size16)
                            .drawWithCache {
                                // Converted once per cache build rather than on every draw.
                                val strokeWidth = 8.dp.toPx()
                                onDrawWithContent {
                                    // The Slider's own content is drawn first so the custom lines
                                    // land on top of it.
                                    drawContent()
                                    // Background track across the full width at half height; round
                                    // caps extend each end by half the stroke width.
                                    drawLine(
                                        color = jalvelixColors.lightGray,
                                        start = Offset(0f, size.height / 2),
                                        end = Offset(size.width, size.height / 2),
                                        strokeWidth = strokeWidth,
                                        cap = StrokeCap.Round
                                    )
                                    // Progress line from the left edge to width times
                                    // animatedProgress, so a 200 px track at 0.25 ends at x = 50.
                                    // It is transparent at position 0 so no capped dot shows, red
                                    // while playing and black while paused.
                                    drawLine(
                                        color = if (position == 0L) Color.Transparent else if (isPlaying) jalvelixColors.red else jalvelixColors.black,
                                        start = Offset(0f, size.height / 2),
                                        end = Offset(
                                            x = size.width * animatedProgress,
                                            y = size.height / 2
                                        ),
                                        strokeWidth = strokeWidth,
                                        cap = StrokeCap.Round
                                    )
                                }
                            },
                    value = (position / 1000).toFloat(),
                    onValueChange = {
                        sliderPosition = it
                    },
                    onValueChangeFinished = {
                        seekPosition(sliderPosition)
                    },
                    valueRange = 0f..(if (duration >= 0) duration / 1000.toFloat() else 0f),
                    thumb = {
                        Box(
                            modifier = Modifier.size(16.dp)
                        ) {}
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = Color.Transparent,
                        activeTrackColor = Color.Transparent,
                        activeTickColor = Color.Transparent,
                        inactiveTrackColor = Color.Transparent,
                        disabledThumbColor = Color.Transparent
                    )
                )
                IconButton(
                    onClick = { setPlaying() },
                    modifier = Modifier.size(JalvelixTheme.dimens.size24)
                ) {
                    // Pause icon while playing, play icon otherwise; the content description
                    // follows the same flag.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = if (isPlaying) R.drawable.ic_audioplayer_pause else R.drawable.ic_audioplayer_play),
                        contentDescription = if (isPlaying) "Pause" else "Play",
                        tint = jalvelixColors.black
                    )
                }
            }
        }
    }
}
