/*
 * Renders one pending invitation as a fixed-size card with an avatar, the inviter's name and two
 * action buttons along the bottom. The caller passes the profile and two callbacks; the card keeps
 * no state and only forwards taps to them. The avatar comes either from a bundled placeholder or
 * from the profile's small thumbnail URL, and the name stretches to fill the height left over so
 * the buttons stay at the bottom.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun InviteFriendItem(
    invitation: UserProfile,
    onApproveClick: () -> Unit,
    onDisapproveClick: () -> Unit,
) {
    // Read from the composition local, so the styles follow whichever typography the enclosing
    // theme provides.
    val typography = LocalExtendedTypography.current
    // Clip comes before background so the gray fill gets the rounded corners, and padding comes
    // after it so the fill also spreads under the padded border area.
    Column(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size280)
            .width(JalvelixTheme.dimens.size240)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .background(color = jalvelixColors.lightGray)
            .padding(JalvelixTheme.dimens.size16)
    ) {
        // An empty small-thumbnail URL selects the bundled placeholder, so no remote load is
        // started for a profile without a picture.
        if (invitation.thumb.sm.isEmpty()) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_user_placeholder),
                contentDescription = "",
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size120)
                    .clip(CircleShape)
            )
        } else {
            // Both branches use the same size and circular clip, so the name and buttons below sit
            // in the same place whichever image is shown.
            ImageWithPreloader(
                imageUrl = invitation.thumb.sm,
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size120)
                    .clip(CircleShape)
            )
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        // The weight gives the name all the column height not used by the avatar, spacers and
        // buttons, which keeps the button row pinned to the bottom of the fixed-height card. Names
        // longer than two lines are cut off.
        Text(
            text = invitation.name,
            modifier = Modifier.weight(1f),
            color = jalvelixColors.red,
            lineHeight = JalvelixTheme.dimens.fontSize28,
            maxLines = 2,
            style = typography.bastion24
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        Row(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // The weights 3 and 2 split the row width left after the 8-unit gap in a 3:2 ratio, so
            // a row 208 wide gives 200 to share: 120 for approve and 80 for delete. The weight,
            // not fillMaxWidth, sets the final width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
                    .border(
                        width = JalvelixTheme.dimens.size1,
                        color = jalvelixColors.red,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                    )
                    .clickable(onClick = onApproveClick),
                contentAlignment = Alignment.Center
            ) {
                // The label's padding sets the button height, because the Box wraps the text.
                Text(
                    text = "ПОДТВЕРДИТЬ",
                    modifier = Modifier.padding(
                        horizontal = JalvelixTheme.dimens.size16,
                        vertical = JalvelixTheme.dimens.size12
                    ),
                    color = jalvelixColors.red,
                    style = typography.bastion14
                )
            }
            // The delete button uses dark gray for both border and text, which sets it apart from
            // the red approve button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .border(
                        width = JalvelixTheme.dimens.size1,
                        color = jalvelixColors.darkGray,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                    )
                    .clickable(onClick = onDisapproveClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "УДАЛИТЬ",
                    modifier = Modifier.padding(
                        horizontal = JalvelixTheme.dimens.size16,
                        vertical = JalvelixTheme.dimens.size12
                    ),
                    color = jalvelixColors.darkGray,
                    style = typography.bastion14
                )
            }
        }
    }
}
