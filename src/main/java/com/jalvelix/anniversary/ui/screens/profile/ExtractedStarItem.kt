/*
 * Draws one fixed-size card, size200 tall and size162 wide in theme dimensions, with rounded
 * corners and a light-gray background, filled with the small thumbnail of the given UserCompleted
 * item. The image is loaded by ImageWithPreloader and sits on top of the gray background.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvelix.anniversary.domain.models.UserCompleted
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun ExtractedStarItem(
    typography: ExtendedTypography,
    stars: UserCompleted
) {
    // clip comes before background, so the gray fill and the image both take the rounded corners;
    // if the order were swapped, the background would be painted with square corners.
    Box(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size200)
            .width(JalvelixTheme.dimens.size162)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .background(jalvelixColors.lightGray),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize stretches the image over the whole card, and only the sm size from
        // stars.thumb is used.
        ImageWithPreloader(
            modifier = Modifier.fillMaxSize(),
            imageUrl = stars.thumb.sm,
        )
    }
}
