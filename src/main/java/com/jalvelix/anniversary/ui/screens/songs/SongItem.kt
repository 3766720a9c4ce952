/*
 * Renders one song as a clickable card that passes the tapped item back to the caller and shows
 * whether it is playing. The isPlay flag sets both the border colour and the play/pause icon, so
 * the card keeps no state of its own and changes only when the caller passes an updated item.
 * Inside, a row holds the icon, a text column that takes the remaining width, and a round cover
 * image loaded from the item's teaserUrl.
 */
package com.jalvelix.anniversary.ui.screens.songs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import coil.compose.AsyncImage
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Stateless: starting or pausing playback is left to onClickPlayTrack, which receives the same
 * songItem instance this card displays.
 */
@Composable
fun SongItem(
    songItem: SongItem,
    onClickPlayTrack: (SongItem) -> Unit,
) {
    // Read once per composition so the text styles below come from the extended typography rather
    // than the default Material text styles.
    val extType = LocalExtendedTypography.current

    // The border and the card use the same size16 corner radius so the outline follows the card's
    // rounded edges; changing only one radius would make them drift apart at the corners.
    Card(
        onClick = { onClickPlayTrack(songItem) },
        modifier = Modifier.border(
            width = JalvelixTheme.dimens.size1,
            color = if (songItem.isPlay) {
                jalvelixColors.red
            } else {
                jalvelixColors.gray3
            },
            shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
        ),
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
    ) {
        // The background is applied before the padding, so the white fill also covers the padded
        // area around the content.
        Column(
            modifier = Modifier
                .background(jalvelixColors.white)
                .fillMaxWidth()
                .padding(JalvelixTheme.dimens.size16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Shows pause while isPlay is true, which is the action a tap would then perform,
                // and play otherwise; the size4 top padding moves the icon down toward the title's
                // first line.
                Image(
                    imageVector = ImageVector.vectorResource(
                        if (songItem.isPlay) {
                            R.drawable.ic_audioplayer_pause_small
                        } else {
                            R.drawable.ic_audioplayer_play_small
                        },
                    ),
                    contentDescription = "возпроизвести",
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(
                            top = JalvelixTheme.dimens.size4,
                            end = JalvelixTheme.dimens.size16,
                        ),
                )
                // weight(1f) gives this column all the width left after the icon and the 48-size
                // image, so long titles wrap instead of pushing the image out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = JalvelixTheme.dimens.size16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = songItem.title,
                        modifier = Modifier
                            .padding(bottom = JalvelixTheme.dimens.size8),
                        color = jalvelixColors.black,
                        lineHeight = JalvelixTheme.dimens.fontSize20,
                        style = extType.bastion20,
                    )
                    Text(
                        text = songItem.artistName,
                        color = jalvelixColors.black,
                        lineHeight = JalvelixTheme.dimens.fontSize18,
                        style = extType.heliosRegular14,
                    )
                    // The composer line is added only for a non-empty music value, which is
                    // inserted into the music_maker string resource; the lyric line below follows
                    // the same rule with lyric_maker.
                    if (songItem.music.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.music_maker, songItem.music),
                            modifier = Modifier
                                .padding(top = JalvelixTheme.dimens.size4),
                            color = jalvelixColors.black,
                            style = extType.heliosRegular12,
                        )
                    }
                    if (songItem.lyric.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.lyric_maker, songItem.lyric),
                            modifier = Modifier
                                .padding(top = JalvelixTheme.dimens.size4),
                            color = jalvelixColors.black,
                            style = extType.heliosRegular12,
                        )
                    }
                }

                // The cover is clipped to a circle of size48, and Crop scales it to fill that
                // circle while keeping its aspect ratio, cutting off whatever overflows.
                AsyncImage(
                    model = songItem.teaserUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(JalvelixTheme.dimens.size48),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
