/*
 * Draws one weapon as a clickable, bordered card with rounded corners and a fixed width. From top
 * to bottom it shows a cropped thumbnail, the weapon name in upper case, a plain-text description,
 * and a button labelled from a string resource. A tap anywhere on the card calls onClick. The text
 * sits in a block of fixed height, so the button below it stays at the same height in every card,
 * whatever the text length.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.fleeksoft.ksoup.Ksoup
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.components.DetailButton
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun HistoryWeaponItem(weaponItem: WeaponItem, onClick: () -> Unit) {
    val typography = LocalExtendedTypography.current
    // The weapon description comes as HTML; only its plain text is shown
    val weaponText = Ksoup.parse(weaponItem.text).body().children().text()

    // The border uses the same size16 corner shape as the card, so the outline follows the card's
    // rounded edge.
    Card(
        onClick = {onClick.invoke()},
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
        modifier = Modifier
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
    ) {
        // The width is fixed to size296, so every card is equally wide. The height is whatever the
        // parent allows.
        Column(
            Modifier
                .background(colorResource(R.color.white))
                .fillMaxHeight()
                .width(JalvelixTheme.dimens.size296),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding comes after height in the modifier chain, so the bottom size16 is taken
            // out of the size200 box. The image is drawn in size200 minus size16, which leaves a
            // gap above the name.
            ImageWithPreloader(
                imageUrl = weaponItem.thumb.sm,
                scale = ContentScale.Crop,
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size200)
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(
                        bottom = JalvelixTheme.dimens.size16
                    )
            )
            // This fixed size240 block keeps the DetailButton below it at a constant position,
            // whether the name and description are short or long.
            Column (
                Modifier.height(JalvelixTheme.dimens.size240),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The name is capped at two lines and ends with an ellipsis when it is longer.
                Text(
                    text = weaponItem.name.uppercase(),
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    maxLines = 2,
                    style = typography.bastion24,
                    modifier = Modifier.padding(
                        start = JalvelixTheme.dimens.size16
                    ),
                    overflow = TextOverflow.Ellipsis,
                    color = jalvelixColors.darkGray
                )
                Text(
                    text = weaponText,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    style = typography.heliosRegular14,
                    modifier = Modifier.padding(JalvelixTheme.dimens.size16),
                    color = jalvelixColors.darkGray,

                    )
            }
            DetailButton(
                typography = typography,
                name = stringResource(R.string.more_detailed)
            )
        }

    }
}
