/*
 * Draws one fixed-size, rounded gray card for a profile activity and picks its two lines of text
 * by the activity's type string. Quiz and completed cards show the name in small gray text with
 * the score below in large red capitals. Planned cards show a fixed caption above the name, which
 * takes the large red style.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow

import com.jalvelix.anniversary.domain.models.ActivityObject
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.toBallText

/**
 * Theme dimensions fix the card size, so long names are cut to three lines with an ellipsis
 * instead of growing the card.
 */
@Composable
fun ActivityItem(
    typography: ExtendedTypography,
    activity: ActivityObject
) {
    // The order matters here: clip comes before background so the gray fill gets the rounded
    // corners, and padding comes after background so the inset lies inside the gray area rather
    // than around it.
    val modifier = Modifier
        .height(JalvelixTheme.dimens.size120)
        .width(JalvelixTheme.dimens.size162)
        .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
        .background(jalvelixColors.lightGray)
        .padding(JalvelixTheme.dimens.size16)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // There is no else branch, and the match is exact and case-sensitive. Any other type value
        // renders the gray card with no text at all.
        when (activity.type) {
            "quiz" -> {
                Text(
                    text = activity.name,
                    color = jalvelixColors.darkGray,
                    style = typography.heliosRegular12,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                // The score passes through toBallText and is then upper-cased. This line has no
                // maxLines, so a long result can wrap inside the fixed card height.
                Text(
                    text = toBallText(activity.score).uppercase(),
                    color = jalvelixColors.red,
                    style = typography.bastion20
                )
            }

            "planned" -> {
                // This branch reverses the quiz layout: the fixed caption sits on top and the name
                // moves into the large red style.
                Text(
                    "Планирую быть тут",
                    color = jalvelixColors.darkGray,
                    style = typography.heliosRegular12
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                Text(
                    text = activity.name,
                    color = jalvelixColors.red,
                    style = typography.bastion20,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }

            "completed" -> {
                // This branch draws exactly like the quiz branch, so changing the look of one card
                // means editing both branches.
                Text(
                    text = activity.name,
                    color = jalvelixColors.darkGray,
                    style = typography.heliosRegular12,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                Text(
                    text = toBallText(activity.score).uppercase(),
                    color = jalvelixColors.red,
                    style = typography.bastion20
                )
            }
        }
    }
}
