/*
 * Draws one square, tappable photo bank tile. The small thumbnail fills the tile. The item name
 * sits on a stretched background image at the bottom-left, and the photo count with a photo icon
 * sits at the bottom-right. Tapping the tile calls onLaunchPhotosDialog.
 */
package com.jalvelix.anniversary.ui.screens.photoBank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun PhotoItem(photoItem: PhotoBankItem, onLaunchPhotosDialog: () -> Unit) {
    val typography = LocalExtendedTypography.current
    val dimens = JalvelixTheme.dimens
    // Modifier order matters here. The white background is drawn on the whole square. The bottom
    // padding then shrinks everything after it, so a white strip of size8 stays visible below the
    // rounded area. That strip is not clickable. Because clip comes before clickable, the ripple
    // keeps the rounded corners.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(bottom = dimens.size8)
            .clip(shape = RoundedCornerShape(dimens.size16))
            .clickable(onClick = onLaunchPhotosDialog),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumbnail is drawn first, so the label and count render on top of it.
        ImageWithPreloader(
            imageUrl = photoItem.thumbs.sm,
            modifier = Modifier.fillMaxSize(),
        )

        // The label is capped at 70% of the tile width and grows in height with the name's lines.
        // Its own clip rounds the background image behind the text.
        Box(
            modifier = Modifier
                .padding(start = dimens.size16, bottom = dimens.size16)
                .fillMaxWidth(0.7f)
                .wrapContentHeight()
                .clip(shape = RoundedCornerShape(dimens.size10))
                .align(alignment = Alignment.BottomStart),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize stretches the image to whatever size the Text gives the box, without
            // changing that size. FillBounds may distort the drawable to fit.
            Image(
                painter = painterResource(R.drawable.our_victory_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = photoItem.name,
                modifier = Modifier.padding(horizontal = dimens.size16, vertical = dimens.size12),
                color = jalvelixColors.white,
                lineHeight = dimens.fontSize20,
                style = typography.heliosBold16,
            )
        }

        // The count row is inset size20 from the bottom-right corner, separate from the label's
        // size16 inset at the bottom-left.
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = dimens.size20, bottom = dimens.size20),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The top padding nudges the number down a little relative to the icon.
            Text(
                text = photoItem.count.toString(),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(top = dimens.size4, end = dimens.size4),
                color = jalvelixColors.white,
                style = typography.heliosRegular12
            )

            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_photo),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
