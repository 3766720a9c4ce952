/*
 * Renders one European event as a tappable rounded card: thumbnail on top, then a fixed-height
 * block with name and description, then a detail button. A tap anywhere on the card hands the
 * event's id to the caller's callback. All sizes, fonts and colors come from the theme's dimens,
 * extended typography and colors.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.ui.components.DetailButton
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The card reports only the id, so the caller must look the event up again to act on a tap.
 */
@Composable
fun EuropeEventItem(
    eventItem: EuropeEventItem,
    onEventItemClick: (Int) -> Unit,
) {
    val dimens = JalvelixTheme.dimens
    val typography = LocalExtendedTypography.current

    // Clipping comes before background and clickable, so the white fill and the press ripple both
    // stay inside the rounded corners; the border uses the same shape so it lines up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimens.size16))
            .background(
                color = colorResource(R.color.white),
            )
            .border(
                dimens.size1,
                jalvelixColors.gray3,
                RoundedCornerShape(dimens.size16)
            )
            .padding(dimens.size0)
            .clickable {
                onEventItemClick(eventItem.id)
            }
    ) {
        // Loads the small thumbnail at the size200 height, the same as the text block, so cards in
        // a list keep one height.
        ImageWithPreloader(
            imageUrl = eventItem.thumb.sm,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimens.size200)
        )
        // This block's height is fixed, so a long description does not make the card taller.
        Column(
            modifier = Modifier
                .height(dimens.size200)
                .padding(dimens.size16)
        ) {
            // The explicit fontSize32 takes precedence over the font size in bastion24, and the
            // other style settings still apply.
            Text(
                text = eventItem.name,
                style = typography.bastion24,
                fontSize = dimens.fontSize32,
                color = jalvelixColors.darkGray,
                modifier = Modifier.padding(
                    bottom = dimens.size24
                )
            )
            Text(
                text = eventItem.description,
                fontSize = dimens.fontSize18,
                color = jalvelixColors.darkGray,
                overflow = TextOverflow.Ellipsis,
                style = typography.heliosRegular14
            )
        }
        // No click handler is passed here.
        DetailButton(
            name = stringResource(R.string.want_to_know_more),
            typography = typography,
        )
    }

}
