/*
 * Draws a fixed-size card for one song: a top row with the title, the artist and a round teaser
 * image, and a bottom row with a mute toggle, a seek bar and a play/pause toggle. The caller owns
 * all playback state, passing position, duration, isPlaying and isMute in and getting events back
 * through setMute, setPlaying and seekPosition. The Slider's own thumb and tracks are transparent,
 * so the visible bar is two lines drawn over it from the progress fraction. Dragging only stores a
 * local value, and seekPosition fires once when the drag ends.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * position and duration must share one unit, because both are divided by 1000 for the slider and
 * divided by each other for the drawn bar. seekPosition gets the slider value on that divided
 * scale.
 */
@Composable
fun MainSongItem(
    songItem: SongItem,
    position: Long,
    isPlaying: Boolean,
    seekPosition: (Float) -> Unit,
    isMute: Boolean,
    duration: Long,
    setMute: () -> Unit,
    setPlaying: () -> Unit
) {

    // Extended text styles come from the theme's composition local, so this must run inside that
    // theme.
    val typography = LocalExtendedTypography.current

    // Runs on every recomposition and logs the duration under the tag "MyLog".
    Log.d("MyLog", "trackDuration= $duration")

    // Holds the last value the slider reported during a drag. It is remembered with no keys, so
    // the start value is computed only on first composition, and later position changes do not
    // reset it. The division is on Long before toFloat, so 2500 becomes 2f, not 2.5f.
    var newPosition by remember { mutableStateOf((position / 1000).toFloat()) }
    // Fraction of the track to fill, recomputed only when position or duration change. A duration
    // of zero or less gives 0f, so there is never a division by zero. For example, 30000 / 120000
    // gives 0.25.
    val progress = remember(position, duration) { if (duration > 0) position.toFloat() / duration else 0f }

    // Children stack in this Box. The info row sits at the top, and the controls row is aligned to
    // the bottom center, so both fit inside the fixed 200-high card.
    Box(
        modifier = Modifier
            .background(
                color = jalvelixColors.white,
            )
            .width(JalvelixTheme.dimens.size296)
            .height(JalvelixTheme.dimens.size200)
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.gray3,
                RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
            .padding(JalvelixTheme.dimens.size16)
    ) {
        // The weighted text column takes whatever width the fixed 64-size image leaves.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = JalvelixTheme.dimens.size16),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = JalvelixTheme.dimens.size4),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title text goes through symbolsReplace first, and it is cut with an ellipsis
                // after two lines.
                Text(
                    songItem.title.symbolsReplace(),
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
                    color = jalvelixColors.red,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.bastion24
                )
                Text(
                    songItem.artistName.symbolsReplace(),
                    color = jalvelixColors.black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = typography.heliosBold14
                )
            }
            // Clipping comes before size, so the image is cut to a circle at its final 64 size.
            ImageWithPreloader(
                songItem.teaserUrl,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(JalvelixTheme.dimens.size64)
            )
        }

        // This row has its own rounded border and padding, and it is pinned to the bottom of the
        // parent Box.
        Row(
            modifier = Modifier
                .border(
                    JalvelixTheme.dimens.size1,
                    jalvelixColors.gray3,
                    RoundedCornerShape(JalvelixTheme.dimens.size8)
                )
                .padding(JalvelixTheme.dimens.size16)
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            IconButton(
                onClick = setMute,
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size24)
            ) {
                // Shows the mute or loud drawable depending on isMute. The click only calls
                // setMute, so the icon changes only when the caller passes a new isMute.
                Icon(
                    imageVector = ImageVector.vectorResource(
                        id = (
                                if (isMute) {
                                    R.drawable.ic_audioplayer_mute
                                } else {
                                    R.drawable.ic_audioplayer_loud
                                }
                                )
                    ),
                    contentDescription = stringResource(R.string.switch_on_or_switch_off_sound),
                    tint = jalvelixColors.black,
                )
            }

            // The value comes straight from the position prop, so the bar follows playback rather
            // than the drag. The range is 0 to duration/1000, or 0 when duration is negative, so
            // the value and the range use the same scale.
            Slider(
                value = (position / 1000).toFloat(),
                onValueChange = {
                    newPosition = it // only update local position when changing
                },
                modifier = Modifier
                    .weight(1f)
                    .height(24.dp)
                    .padding(start = JalvelixTheme.dimens.size16, end = JalvelixTheme.dimens.size16)
                    .drawWithCache {
                        // The stroke width is turned into pixels once in the cache block instead
                        // of on every draw.
                        val strokeWidth = 8.dp.toPx()
                        onDrawWithContent {
                            // The slider content is drawn first, so both lines below paint over
                            // it.
                            drawContent()
                            // A full-width light-gray background line runs across the vertical
                            // middle.
                            drawLine(
                                color = jalvelixColors.lightGray,
                                start = Offset(0f, size.height / 2),
                                end = Offset(size.width, size.height / 2),
                                strokeWidth = strokeWidth,
                                cap = StrokeCap.Round
                            )
                            // The progress line is transparent at position 0, red while playing
                            // and black when paused. It ends at width × progress, so a 296-pixel
                            // track at 0.25 ends at 74.
                            drawLine(
                                color = if (position == 0L)
                                    Color.Transparent
                                else if (isPlaying)
                                    jalvelixColors.red
                                else
                                    jalvelixColors.black,
                                start = Offset(0f, size.height / 2),
                                end = Offset(size.width * progress, size.height / 2),
                                strokeWidth = strokeWidth,
                                cap = StrokeCap.Round
                            )
                        }
                    },
                valueRange = 0f..(if (duration >= 0) duration.toFloat() / 1000 else 0f),
                onValueChangeFinished = { seekPosition(newPosition) },
                colors = SliderDefaults.colors(
                    thumbColor = Color.Transparent,
                    activeTrackColor = Color.Transparent,
                    activeTickColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                    disabledThumbColor = Color.Transparent
                ),
                thumb = {}
            )

            // Only calls setPlaying, and the caller decides the new isPlaying.
            IconButton(
                onClick = setPlaying,
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size24),
            ) {
                // Shows the pause icon while playing and the play icon otherwise, with a content
                // description to match.
                Icon(
                    imageVector = ImageVector.vectorResource(
                        id = (
                                if (isPlaying) {
                                    R.drawable.ic_audioplayer_pause
                                } else {
                                    R.drawable.ic_audioplayer_play
                                }
                                )
                    ),
                    contentDescription = if (isPlaying) "Pause" else "Play",
                    tint = jalvelixColors.black,
                )
            }
        }
    }
}
