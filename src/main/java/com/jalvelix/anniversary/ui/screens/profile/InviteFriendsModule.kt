/*
 * Shows the incoming friend requests held by the view model as a titled horizontal row inside a
 * white content box, and draws nothing when there are none. The list is read from the view model's
 * state flow, so the module recomposes whenever that list changes. Each item's two callbacks both
 * report back through setApproveFriendStatus with the request's id, true for the approve callback
 * and false for the trailing one.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun InviteFriendsModule(viewModel: StarsOnboardingViewModel) {

    val typography = LocalExtendedTypography.current
    // Reading the value inside composition subscribes this module, so a new list emitted by the
    // view model recomposes it.
    val friendRequests = viewModel.friendsRequestList.collectAsState().value

    // An empty list hides the whole box, title included, instead of showing an empty row.
    if (friendRequests.isNotEmpty())
        WhiteContentBoxSmallTopPadding {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "ЗАПРОСЫ НА ДОБАВЛЕНИЕ В ДРУЗЬЯ",
                style = typography.bastion20,
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                items(friendRequests) { profile ->
                    InviteFriendItem(
                        invitation = profile,
                        onApproveClick = {
                            viewModel.setApproveFriendStatus(profile.id, true)
                        }
                    ) {
                        // This trailing lambda is the item's second action and sends false for the
                        // same id the approve callback sends true for.
                        viewModel.setApproveFriendStatus(profile.id, false)
                    }
                }
            }
        }
}
