/*
 * Builds a profile section that shows a "ДРУЗЬЯ" heading, an invite button and a grid of friends
 * inside a white content box. FriendsModule reads the friend list from the view model's
 * starsFriends state and hands it to StarsFriendComponent. StarsFriendComponent splits the list
 * into rows whose length depends on the screen width. Clicks go back to the caller: the invite
 * button calls onInviteClick, and each friend cell calls onFriendClick with an Int.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun FriendsModule(
    viewModel: StarsOnboardingViewModel,
    onInviteClick: () -> Unit,
    onFriendClick: (Int) -> Unit
) {
    val typography = LocalExtendedTypography.current
    // collectAsState recomposes this module whenever starsFriends emits a new list, so the grid
    // always reflects the latest value.
    val friends by viewModel.starsFriends.collectAsState()

    WhiteContentBoxSmallTopPadding {
        Text(
            text = "ДРУЗЬЯ",
            color = jalvelixColors.darkGray,
            style = typography.bastion20,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48)
                .border(
                    width = JalvelixTheme.dimens.size1,
                    color = jalvelixColors.red,
                    shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                ),
            onClick = { onInviteClick() },
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.white,
                contentColor = jalvelixColors.red,
            )
        ) {
            Text(
                text = "ПРИГЛАСИТЬ",
                color = jalvelixColors.red,
                style = typography.bastion18
            )
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
        StarsFriendComponent(
            friendList = friends,
            onFriendClick = onFriendClick
        )
    }
    // This spacer sits outside the white box, so it adds a gap below the whole section rather than
    // inside it.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
}

@Composable
fun StarsFriendComponent(
    friendList: List<UserProfile>,
    onFriendClick: (Int) -> Unit
) {
    val typography = LocalExtendedTypography.current
    val configuration = LocalConfiguration.current
    // screenWidthDp is the width of the whole screen, not of this box, which is why fullSize is
    // subtracted below.
    val screenWidth = configuration.screenWidthDp.dp
    val cellSize = JalvelixTheme.dimens.size64
    val fullSize = JalvelixTheme.dimens.size32
    val spaceSize = JalvelixTheme.dimens.size4
    // Number of friend cells that fit in one line, taking the gaps between them into account
    val boxWidth = screenWidth - fullSize
    // Dividing Dp by Dp gives a Float, and toInt truncates it, so a partly fitting cell is not
    // counted.
    val availableSlots = (boxWidth / cellSize).toInt()
    // n cells need n - 1 gaps, and maxOf keeps the count at zero when not even one cell fits.
    val paddingSlots = maxOf(0, availableSlots - 1)
    // For example, with a 360 dp screen, 32 dp subtracted, 64 dp cells and 4 dp gaps: boxWidth is
    // 328, 328 / 64 truncates to 5 slots, 4 gaps take 16, and (328 - 16) / 64 truncates to 4 cells
    // per line.
    val slotsPerLine = ((boxWidth - (paddingSlots * spaceSize)) / cellSize).toInt()
    // chunked needs a positive size, so this relies on boxWidth holding at least one cell. An
    // empty friend list gives no rows.
    val friendRows = friendList.chunked(slotsPerLine)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = JalvelixTheme.dimens.size12,
                vertical = JalvelixTheme.dimens.size10
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each chunk becomes one spaced row, and a spacer follows every row, including the
            // last one.
            friendRows.forEach { friendRow ->
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spaceSize),
                    verticalAlignment = Alignment.Top
                ) {
                    friendRow.forEach { friend ->
                        FriendsItem(typography, friend, onFriendClick)
                    }
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
