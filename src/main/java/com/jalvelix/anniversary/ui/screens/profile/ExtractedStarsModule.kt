/*
 * Shows a white content box with a left-aligned "extracted stars" heading, a fixed gap, and a
 * horizontal lazy row with one item per star taken from the view model. The list comes from the
 * view model's state flow, so the row redraws whenever that flow publishes a new list.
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
fun ExtractedStarsModule(
    viewModel: StarsOnboardingViewModel
) {
    val typography = LocalExtendedTypography.current
    // collectAsState with no initial value starts from the state flow's current value, and each
    // new list recomposes this module and rebuilds the row.
    val stars by viewModel.extractedStars.collectAsState()

    WhiteContentBoxSmallTopPadding {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = "ДОБЫТЫЕ ЗВЁЗДЫ",
            style = typography.bastion20,
            color = jalvelixColors.darkGray,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // One lazy item per star, in list order. An empty list still shows the heading and
            // spacer above an empty row.
            items(stars) { star ->
                ExtractedStarItem(typography, star)
            }
        }
    }
}
