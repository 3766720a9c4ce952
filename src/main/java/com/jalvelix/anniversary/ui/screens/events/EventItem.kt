/*
 * Draws one event as a rounded, bordered card. The image sits on top, then a fixed-height block
 * with the name and description, then a DetailButton. A tap anywhere on the card reports the
 * event's id to the caller.
 */
package com.jalvelix.anniversary.ui.screens.events

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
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
 * Only eventItem.id goes to onEventItemClick, so the caller must look the event up again by id to
 * act on it.
 */
@Composable
fun EventItem(
    eventItem: EventItem,
    onEventItemClick: (id: Int) -> Unit
) {

    // Read once and passed both to the Text styles and to DetailButton, so the whole card uses the
    // same extended typography set.
    val extendedTypography = LocalExtendedTypography.current

    // Modifier order matters here. clip comes before background and clickable, so the white fill
    // and the click ripple stay inside the rounded corners. The border is drawn on top with the
    // same size16 corner shape.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .background(colorResource(id = R.color.white))
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
            .padding(JalvelixTheme.dimens.size0)
            .clickable { onEventItemClick(eventItem.id) }
    ) {
        // Gets eventItem.thumb.sm. It has the same fixed size200 height as the text block below.
        ImageWithPreloader(
            eventItem.thumb.sm,
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size200)
        )
        // height comes before padding, so the padding is taken out of the size200 height. A long
        // name or description therefore cannot make one card taller than another.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .height(JalvelixTheme.dimens.size200)
                .padding(JalvelixTheme.dimens.size16)
        ) {

            // The bottom padding keeps a size24 gap between the name and the description.
            Text(
                text = eventItem.name,
                color = jalvelixColors.darkGray,
                style = extendedTypography.bastion24,
                lineHeight = JalvelixTheme.dimens.fontSize32,
                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24)
            )
            Text(
                text = eventItem.description,
                color = jalvelixColors.darkGray,
                style = extendedTypography.heliosRegular14,
                lineHeight = JalvelixTheme.dimens.fontSize18,
                overflow = TextOverflow.Ellipsis
            )
        }
        // DetailButton gets no click handler here. The label text comes from the want_to_know_more
        // string resource.
        DetailButton(
            extendedTypography,
            name = stringResource(id = R.string.want_to_know_more)
        )
    }
}
