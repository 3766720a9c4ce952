/*
 * Renders one StarsRating as a fixed-size, rounded light-gray card holding three stacked texts:
 * the rating's name, its description, and its rating value followed by a fixed label in red. The
 * caller passes in the typography, so every card in a row draws from the same style object, and
 * all sizes come from JalvelixTheme.dimens.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvelix.anniversary.domain.models.StarsRating
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun RatingItem(typography: ExtendedTypography, rating: StarsRating) {
    // Modifier order matters here: clip comes before background so the gray fill follows the
    // rounded corners, and padding comes after background so the gray also spreads under the
    // 16-unit inset. Because the height and width are fixed and the Column does not scroll, a long
    // description gets no extra room.
    Column(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size120)
            .width(JalvelixTheme.dimens.size162)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .background(
                color = jalvelixColors.lightGray,
            )
            .padding(JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = rating.name,
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular12,
        )
        Spacer(
            Modifier
                .height(JalvelixTheme.dimens.size4)
        )
        Text(
            text = rating.description,
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular12,
        )
        Spacer(
            Modifier
                .height(JalvelixTheme.dimens.size8)
        )
        // The rating value is turned into a string and placed before the label, so a rating of 3
        // shows as "3 МЕСТО".
        Text(
            text = "${rating.rating} МЕСТО",
            color = jalvelixColors.red,
            style = typography.bastion20,
        )
    }
}
