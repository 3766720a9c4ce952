/*
 * Renders one tappable square photo card: a Coil-loaded thumbnail fills the card, a caption panel
 * on a drawable background sits in the bottom-left corner, and a number with a photo icon sits in
 * the bottom-right. Taps are reported only through a callback that takes no arguments, so the
 * caller decides what the tap opens.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import coil.compose.rememberAsyncImagePainter
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun HistoryPhotoItem(homePhotoItem: HomePhotoItem, onLaunchPhotoListScreen: () -> Unit) {

    val typography = LocalExtendedTypography.current
    // The same 16 radius is used for the card's shape and its border, so the gray outline follows
    // the clipped corners.
    val shape = RoundedCornerShape(JalvelixTheme.dimens.size16)

    // The whole card is the tap target, because none of the nested composables has a click
    // handler.
    Card(
        onClick = {
            onLaunchPhotoListScreen.invoke()
        },
        modifier = Modifier.border(
            width = JalvelixTheme.dimens.size1,
            color = jalvelixColors.gray3,
            shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
        ),
        shape = shape
    ) {
        // Modifier order matters here. The white background is drawn first and the photo is
        // painted over it, so white shows while the thumbnail loads or if it fails. The width is
        // fixed at size296, and aspectRatio(1f) then asks for an equal height where the incoming
        // constraints allow.
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxHeight()
                .width(JalvelixTheme.dimens.size296)
                .aspectRatio(1f)
                .paint(
                    painter = rememberAsyncImagePainter(homePhotoItem.thumb.sm),
                    contentScale = ContentScale.Crop
                )
        ) {

            // Padding comes before fillMaxWidth(0.7f), so the panel takes 70% of the width left
            // after the start padding. The clip rounds the corners of the background image.
            Box(
                modifier = Modifier
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        bottom = JalvelixTheme.dimens.size16
                    )
                    .fillMaxWidth(0.7f)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
                    .align(Alignment.BottomStart)
            ) {
                // matchParentSize stretches the image to whatever size the text gives the box,
                // without taking part in that measurement.
                Image(
                    painter = painterResource(id = R.drawable.our_victory_bg),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The 16 padding sets the gap between the caption and the edge of its background.
                Text(
                    modifier = Modifier.padding(JalvelixTheme.dimens.size16),
                    text = "Битва за Москву",
                    color = jalvelixColors.white,
                    style = typography.heliosBold16,
                    lineHeight = JalvelixTheme.dimens.fontSize20,
                )
            }

            // Anchored to the bottom-end corner, opposite the caption panel.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = JalvelixTheme.dimens.size20,
                        bottom = JalvelixTheme.dimens.size20
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The top padding shifts the number slightly down relative to the icon's vertical
                // center.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            top = JalvelixTheme.dimens.size4,
                            end = JalvelixTheme.dimens.size4
                        ),
                    text = "21",
                    color = jalvelixColors.white,
                    style = typography.heliosRegular12
                )

                Image(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_photo),
                    contentDescription = ""
                )
            }
        }
    }
}
