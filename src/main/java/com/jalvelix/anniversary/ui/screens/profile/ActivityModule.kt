/*
 * Shows the profile's activity section as a heading over a horizontally scrolling row, with one
 * ActivityItem card per activity. The list comes from the view model's starsActivities state, so
 * the row recomposes whenever that state emits a new list.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun ActivityModule(viewModel: StarsOnboardingViewModel) {
    val typography = LocalExtendedTypography.current
    // Delegating with by unwraps the Compose State, so each read below picks up the latest value
    // and triggers recomposition when it changes.
    val activities by viewModel.starsActivities.collectAsState()

    WhiteContentBoxSmallTopPadding {

        Text(
            text = "АКТИВНОСТЬ",
            modifier = Modifier.fillMaxWidth(),
            color = jalvelixColors.darkGray,
            textAlign = TextAlign.Start,
            style = typography.bastion20
        )

        Spacer(Modifier.height(JalvelixTheme.dimens.size24))

        // Each card has a fixed width, so the 8-unit spacedBy gap is the only space between cards,
        // and the row scrolls once the cards overflow its width.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // A null list counts as empty, which leaves only the heading. The items carry no key,
            // so they are tracked by position, and reordering the list rebinds the cards by index.
            items(activities ?: emptyList()) { activity ->
                ActivityItem(typography, activity)
            }
        }

    }
}
