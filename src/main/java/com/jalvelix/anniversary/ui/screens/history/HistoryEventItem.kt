/*
 * Shows one event as a rounded, bordered white card: its small thumbnail, its name in upper case,
 * its description, and a detail button at the bottom. The image, text and button are stacked in
 * one column. The text block has a fixed height, so the button sits at the same spot in every
 * card.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.ui.components.DetailButton
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Fixed-width card for one event. Tapping anywhere on it passes the event's id to onClick.
 */
@Composable
fun HistoryEventItem(
    eventItem: EventItem,
    onClick: (eventId: Int) -> Unit,
) {
    val extendedTypography = LocalExtendedTypography.current
    // The border and the card use the same rounded shape. If one corner size changes without the
    // other, the outline will no longer follow the card's corners.
    Card(
        modifier = Modifier.border(
            JalvelixTheme.dimens.size1,
            jalvelixColors.gray3,
            RoundedCornerShape(JalvelixTheme.dimens.size16)
        ),
        onClick = { onClick(eventItem.id) },
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
    ) {
        // The column fills the card's height and fixes its width. The white background is set
        // here, on the column, rather than on the card itself.
        Column(
            modifier = Modifier
                .background(color = jalvelixColors.white)
                .fillMaxHeight()
                .width(JalvelixTheme.dimens.size296)
        ) {
            // The bottom padding comes after the height in the chain, so it takes space inside the
            // image's fixed height instead of adding to it.
            ImageWithPreloader(
                imageUrl = eventItem.thumb.sm,
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size200)
                    .padding(bottom = JalvelixTheme.dimens.size16),
            )
            // The text block has a fixed height, so cards line up whatever the text length. The
            // title and description share this height.
            Column(
                modifier = Modifier.height(JalvelixTheme.dimens.size240),
            ) {
                // A title that runs over several lines leaves less of the block for the
                // description below it.
                Text(
                    modifier = Modifier.padding(start = JalvelixTheme.dimens.size16),
                    text = eventItem.name.uppercase(),
                    style = extendedTypography.bastion24,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize28,
                )
                // Nothing limits the line count here. The fixed height above is what makes the
                // text end with an ellipsis.
                Text(
                    modifier = Modifier.padding(JalvelixTheme.dimens.size16),
                    text = eventItem.description,
                    style = extendedTypography.heliosRegular14,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The button's label comes from a string resource.
            DetailButton(extendedTypography, stringResource(R.string.more_detailed))
        }
    }
}
