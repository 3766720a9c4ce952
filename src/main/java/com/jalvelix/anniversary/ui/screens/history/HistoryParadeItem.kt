/*
 * Renders one history parade entry as a fixed-width white card: a cropped, rounded thumbnail with
 * a circular play button centered over it, then the item's name in upper case. Both the whole card
 * and the play circle pass the same ParadeItem to onClickParadeItem, so the caller alone decides
 * what a tap does.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun HistoryParadeItem(
    paradeItem: ParadeItem,
    onClickParadeItem: (ParadeItem) -> Unit
) {

    // Read once from the composition local, it supplies the title's base text style.
    val extendedTypography = LocalExtendedTypography.current

    // fillMaxHeight stretches the card to the height its parent offers, while the width stays
    // fixed from the theme dimensions.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxHeight()
            .width(JalvelixTheme.dimens.size296)
            .clickable {
                // A tap anywhere on the card outside the play circle reports this item.
                onClickParadeItem(paradeItem)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box draws its children in order, so the play circle declared second sits on top of the
        // thumbnail.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The height follows from the width through the aspect ratio (height = width /
            // 1.3666667, so 410 wide gives 300 tall), and Crop fills that box by trimming the
            // image's overflow.
            ImageWithPreloader(
                imageUrl = paradeItem.thumb.md,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.3666667f)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
                scale = ContentScale.Crop,
            )

            // The circle is centered over the thumbnail, and its own clickable handles taps inside
            // it, calling the same callback as the card.
            Box(
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size56)
                    .clip(CircleShape)
                    .background(jalvelixColors.lightGray80)
                    .align(Alignment.Center)
                    .clickable {
                        onClickParadeItem(paradeItem)
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // The content description is the accessibility label for the red-tinted play icon.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_audioplayer_play_small),
                    contentDescription = "Посмотреть",
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size200)
                        .align(Alignment.Center)
                        .size(JalvelixTheme.dimens.size16),
                    colorFilter = ColorFilter.tint(color = jalvelixColors.red),
                )
            }
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        // The explicit fontSize overrides the size from the style, and the padding is applied only
        // at the start and bottom.
        Text(
            text = paradeItem.name.uppercase(),
            fontSize = JalvelixTheme.dimens.fontSize18,
            style = extendedTypography.heliosRegular14,
            color = jalvelixColors.darkGray,
            modifier = Modifier.padding(
                start = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            )
        )
    }
}
