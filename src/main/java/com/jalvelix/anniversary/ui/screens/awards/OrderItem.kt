/*
 * Draws one order as a clickable square tile: a cropped remote thumbnail fills it, and a name
 * label sits in its bottom-start corner. Tapping anywhere on the tile passes the same OrderItem
 * back through onLaunchOrderDialogScreen.
 */
package com.jalvelix.anniversary.ui.screens.awards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.OrderItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun OrderItem(
    orderItem: OrderItem,
    onLaunchOrderDialogScreen: (OrderItem) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // Modifier order matters here. clickable and the white background come first, so they cover
    // the whole square. The bottom padding then shrinks the content, leaving a white strip of
    // size8 below it, and clip rounds only the padded inner area.
    Box(modifier = Modifier
        .clickable {
            onLaunchOrderDialogScreen.invoke(orderItem)
        }
        .background(jalvelixColors.white)
        .fillMaxWidth()
        .aspectRatio(1f)
        .padding(bottom = JalvelixTheme.dimens.size8)
        .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
    ) {
        // ContentScale.Crop fills the square tile with the md thumbnail, cutting off any overflow
        // instead of letterboxing it.
        ImageWithPreloader(
            imageUrl = orderItem.thumb.md, scale = ContentScale.Crop
        )
        // The label is 70% of the tile width and only as tall as its text. It is anchored
        // bottom-start and inset by size8 from the left and bottom edges.
        Box(
            modifier = Modifier
                .padding(
                    start = JalvelixTheme.dimens.size8,
                    bottom = JalvelixTheme.dimens.size8
                )
                .fillMaxWidth(0.7f)
                .wrapContentHeight()
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
                .align(Alignment.BottomStart)
        ) {
            // matchParentSize makes the background image take the size the Text gives the box, so
            // the image never sets the label's size. FillBounds stretches the image to those
            // bounds.
            Image(
                painter = painterResource(R.drawable.our_victory_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = orderItem.name,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosBold16,
                color = jalvelixColors.white,
                modifier = Modifier.padding(
                    horizontal = JalvelixTheme.dimens.size8,
                    vertical = JalvelixTheme.dimens.size12
                ),
            )
        }
    }
}
