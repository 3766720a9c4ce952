/*
 * Draws one sticker as a fixed-size, clickable card: a rounded light-gray column with the
 * sticker's image above its title. Tapping the card hands that same sticker back through the
 * caller's callback.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.domain.models.StickerItem
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StickerItem(item: StickerItem, onClick: (StickerItem) -> Unit) {
    val typography = LocalExtendedTypography.current
    // Modifier order matters here. Clip comes before background, so the gray fill takes the
    // rounded corners. Padding comes before clickable, so only the area inside the 16dp inset
    // responds to taps.
    Column(
        modifier = Modifier
            .height(170.dp)
            .width(JalvelixTheme.dimens.size176)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .background(jalvelixColors.lightGray)
            .padding(JalvelixTheme.dimens.size16)
            .clickable {
                // The callback gets the exact item the card was built from, so callers can share
                // one handler across a list.
                onClick(item)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The item's image value is loaded as a bitmap resource and shown at a fixed 80dp square.
        Image(
            bitmap = ImageBitmap.imageResource(item.image),
            contentDescription = "",
            modifier = Modifier
                .size(JalvelixTheme.dimens.size80)
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size8))
        // Long titles are cut to three lines with an ellipsis, so the text stays inside the fixed
        // 170dp card height.
        Text(
            text = item.title,
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize16,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = typography.heliosRegular12
        )
    }
}
