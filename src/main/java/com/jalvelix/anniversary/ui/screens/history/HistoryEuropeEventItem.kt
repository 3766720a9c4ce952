/*
 * Renders one Europe event as a fixed-width clickable card. A thumbnail sits on top, followed by
 * the uppercased name and the description in a fixed-height block, with a detail button at the
 * bottom. Tapping the card reports the event's id to the caller, and this composable holds no
 * state of its own.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.DetailButton
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun HistoryEuropeEventItem(
    eventItem: EuropeEventItem,
    onClick: (id: Int) -> Unit
) {
    val typography = LocalExtendedTypography.current
    // The border and the card use the same 16-radius rounded shape so the gray outline follows the
    // card's corners. With different radii, the outline and the card edge would not line up.
    Card(
        onClick = { onClick(eventItem.id) },
        modifier = Modifier.border(
            width = JalvelixTheme.dimens.size1,
            color = jalvelixColors.gray3,
            shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
        ),
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
    ) {
        // The fixed size296 width gives every card the same width, while fillMaxHeight stretches
        // it to whatever height the parent allows.
        Column(
            modifier = Modifier
                .background(jalvelixColors.white)
                .fillMaxHeight()
                .width(JalvelixTheme.dimens.size296),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes after height, so the bottom 16 is taken from inside the 200 box and
            // leaves 184 for the image.
            ImageWithPreloader(
                imageUrl = eventItem.thumb.sm,
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size200)
                    .padding(bottom = JalvelixTheme.dimens.size16)
            )
            // The fixed 240 height keeps the detail button at the same vertical spot whatever the
            // text length.
            Column(
                modifier = Modifier.height(JalvelixTheme.dimens.size240),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(start = JalvelixTheme.dimens.size16),
                    text = eventItem.name.uppercase(),
                    color = jalvelixColors.darkGray,
                    style = typography.bastion24,
                    lineHeight = JalvelixTheme.dimens.fontSize28
                )
                // No maxLines is set, so how much description shows depends on the space the name
                // leaves in the 240-high column.
                Text(
                    modifier = Modifier.padding(
                        horizontal = JalvelixTheme.dimens.size16,
                        vertical = JalvelixTheme.dimens.size16
                    ),
                    text = eventItem.description,
                    color = jalvelixColors.darkGray,
                    style = typography.heliosRegular14,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // No click handler is passed to the button here.
            DetailButton(typography, stringResource(id = R.string.more_detailed))
        }
    }
}
