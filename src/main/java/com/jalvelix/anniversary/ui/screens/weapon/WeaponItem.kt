/*
 * Draws one square, clickable tile for a weapon. Its small thumbnail fills the tile, and a row
 * along the bottom edge lays the weapon name over a stretched background image, next to a count of
 * the weapon's files with a photo icon. A tap anywhere on the tile hands the same item back
 * through the callback. The composable keeps no state of its own.
 */
package com.jalvelix.anniversary.ui.screens.weapon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun WeaponItem(
    weaponItem: WeaponItem,
    onLaunchWeaponDialog: (item: WeaponItem) -> Unit
) {

    val typography = LocalExtendedTypography.current

    // Because aspectRatio(1f) comes after fillMaxWidth, the height equals the width, so a
    // 160dp-wide grid cell gives a 160dp-tall tile. The clickable modifier is last, so the tap
    // area is the clipped tile.
    Box(
        modifier = Modifier
            .background(color = jalvelixColors.white)
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .clickable { onLaunchWeaponDialog(weaponItem) }

    ) {
        // The thumbnail is the first child of the Box, so the Row after it is drawn on top of it.
        ImageWithPreloader(weaponItem.thumb.sm)
        Row(
            modifier = Modifier
                .padding(bottom = JalvelixTheme.dimens.size8)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The start padding is applied before fillMaxWidth(0.7f), so the fraction uses the
            // width left after the padding. With 200dp available, the label is 0.7 × 192 = 134.4dp
            // wide, which is 142.4dp with the padding.
            Box(
                modifier = Modifier
                    .padding(start = JalvelixTheme.dimens.size8)
                    .fillMaxWidth(0.7f)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10)),
            ) {
                // matchParentSize sizes the image to the Box after the Text has set that size, so
                // the background never makes the label bigger. FillBounds stretches it to those
                // bounds.
                Image(
                    painter = painterResource(R.drawable.our_victory_bg),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // This padding alone sets the label's height, and so the height of the background
                // behind it.
                Text(
                    text = weaponItem.name,
                    modifier = Modifier
                        .padding(horizontal = JalvelixTheme.dimens.size8, vertical = JalvelixTheme.dimens.size12),
                    color = jalvelixColors.white,
                    fontSize = JalvelixTheme.dimens.fontSize20,
                    style = typography.heliosBold16
                )
            }
            Row(
                modifier = Modifier.padding(end = JalvelixTheme.dimens.size20),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Number of photos attached to the weapon
                Text(
                    text = weaponItem.files.size.toString(),
                    modifier = Modifier
                            .weight(1f)
                            .padding(top = JalvelixTheme.dimens.size4, end = JalvelixTheme.dimens.size4),
                    color = jalvelixColors.white,
                    style = typography.heliosRegular12,
                    textAlign = TextAlign.End
                )
                // The icon gets the width the weighted count text leaves; that text is end-aligned
                // so the number sits right against it.
                Image(imageVector = ImageVector.vectorResource(R.drawable.ic_photo), contentDescription = "")
            }
        }
    }

}
