/*
 * Builds the ratings section inside a white content box: a header, a gap, and then a horizontal
 * lazy row with one RatingItem card for each entry in the view model's ratings. The section
 * recomposes whenever that state gives a new list. An empty list still shows the header, with an
 * empty row below it.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun RatingsModule(viewModel: StarsOnboardingViewModel) {
    val typography = LocalExtendedTypography.current
    // Calling collectAsState() with no initial value means ratings must be a StateFlow, and its
    // current value is read on the first composition.
    val ratings by viewModel.ratings.collectAsState()
    WhiteContentBoxSmallTopPadding {
        Text(
            text = "РЕЙТИНГИ",
            modifier = Modifier.fillMaxWidth(),
            color = jalvelixColors.darkGray,
            style = typography.bastion20,
            textAlign = TextAlign.Start,
        )
        Spacer(
            Modifier
                .height(JalvelixTheme.dimens.size24)
        )
        // spacedBy puts the 8-unit gap only between cards, not before the first card or after the
        // last one.
        val horizontal = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        LazyRow(horizontalArrangement = horizontal) {
            // No key is given, so items are tracked by their position in the list.
            items(ratings) { rating -> RatingItem(typography, rating) }
        }
    }
}
