/*
 * Renders one OdnaItem as a fixed-width, clickable card: an image at the top, then the slogan, the
 * trimmed name, a description that takes whatever height is left, and a "want to know more"
 * button. The card and the button both call onItemClick with the same odnaItem.id, so the caller
 * gets one callback whichever of them is tapped. The height is built from fixed parts: a 200 image
 * and a 240 text block, inside a column that stretches to the parent's height limit.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.ui.components.DetailButtonWithoutPadding
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun MainOdnaItem(
    odnaItem: OdnaItem,
    onItemClick: (Int) -> Unit,
) {
    // Read once here and passed to all three texts and to the button.
    val extendedTypography = LocalExtendedTypography.current

    // Used to clip the card. The border below builds its own shape with the same radius, so change
    // both radii together or the outline will not match the card's corners.
    val shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
    val modifier = Modifier
        .border(
            width = JalvelixTheme.dimens.size1,
            color = jalvelixColors.gray3,
            shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
        )
    Card(
        onClick = { onItemClick(odnaItem.id) },
        modifier = modifier,
        shape = shape,
    ) {
        // The width is fixed at 296. fillMaxHeight lets the white background fill any extra height
        // the parent allows below the image and the text block.
        Column(
            modifier = Modifier
                .background(jalvelixColors.white)
                .width(JalvelixTheme.dimens.size296)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ImageWithPreloader(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size200),
                imageUrl = odnaItem.thumb.md,
            )
            // Padding is set only on start, top and end. The bottom gap comes from the trailing
            // Spacer instead.
            Column(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size240)
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        top = JalvelixTheme.dimens.size16,
                        end = JalvelixTheme.dimens.size16,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = odnaItem.slogan,
                    style = extendedTypography.heliosRegular12,
                    color = jalvelixColors.red,
                    lineHeight = JalvelixTheme.dimens.fontSize16,
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // Trimming drops leading and trailing whitespace, which could otherwise show up as
                // a blank line or an indent under the slogan.
                Text(
                    text = odnaItem.name.trim(),
                    style = extendedTypography.bastion24,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize28,
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // weight(1f) gives the description the height left in the 240 block after the
                // slogan, the name, the spacers and the button are measured. Text that does not
                // fit is cut off with an ellipsis, so the button stays visible.
                Text(
                    text = odnaItem.description,
                    style = extendedTypography.heliosRegular14,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(
                            bottom = JalvelixTheme.dimens.size16,
                        )
                        .weight(1f),
                )
                // Resolved during composition, so the label follows the current locale.
                val wantToKnowMore = stringResource(R.string.want_to_know_more)
                // Calls back with the same id as the card, so tapping the label and tapping
                // anywhere else on the card lead to the same place.
                DetailButtonWithoutPadding(
                    typography = extendedTypography,
                    name = wantToKnowMore,
                    modifier = Modifier,
                    onClick = { onItemClick(odnaItem.id) },
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
