/*
 * Draws one row of a friends rating list: position, avatar, name, then two counters, each followed
 * by an icon. The whole row is clickable and passes the user's id to onClickUser. One mutable
 * label string is reused for the position and both counters, so each Text must read it right after
 * it is set. showPlus puts a plus sign in front of both counters.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.UserRatingFriendsItemToScreen
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.toTextNumber

@Composable
fun StarRatingFriendsItem(user: UserRatingFriendsItemToScreen, modifier: Modifier = Modifier, showPlus: Boolean = false, onClickUser: (Int) -> Unit) {
    // A position of 0 means the user is not ranked yet
    var label = if (user.position == 0) "—" else user.position.toTextNumber()
    // Clickable is applied before padding, so the vertical padding is part of the tap area. The
    // callback gets user.id, not the position.
    var rowModifier = modifier.clickable(onClick = {
        onClickUser.invoke(user.id)
    }).padding(vertical = JalvelixTheme.dimens.size16)
    Row(modifier = rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.width(JalvelixTheme.dimens.size40), color = jalvelixColors.darkGray, textAlign = TextAlign.Center, style = LocalExtendedTypography.current.heliosRegular14)
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
        ImageWithPreloader(imageUrl = user.thumb.sm, modifier = Modifier.size(JalvelixTheme.dimens.size40).clip(CircleShape))
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
        val name = user.name
        // Weight 1f gives the name all the width left after the fixed-width columns, which pushes
        // the counters to the row's end.
        Text(text = name, modifier = Modifier.weight(1f), color = jalvelixColors.darkGray, style = LocalExtendedTypography.current.heliosRegular14)
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size16))
        // The label is reassigned here, after the position Text has already read it. makeInvite
        // goes through toTextNumber, while takeInvite below uses plain toString.
        label = user.makeInvite.toTextNumber()
        if (showPlus) {
            label = "+" + label
        }
        Text(text = label, modifier = Modifier.width(JalvelixTheme.dimens.size40), color = jalvelixColors.darkGray, textAlign = TextAlign.End, style = LocalExtendedTypography.current.heliosRegular14)
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
        // The icon has an empty contentDescription. The bottom padding shifts it slightly upward
        // within the vertically centred row.
        Image(imageVector = ImageVector.vectorResource(R.drawable.ic_stars_rating), contentDescription = "", modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size4))
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
        // With showPlus true and takeInvite 5, this column reads "+5"; with showPlus false it
        // reads "5".
        label = user.takeInvite.toString()
        if (showPlus) {
            label = "+" + label
        }
        // This last counter uses the size 16 style, while the row's other texts use size 14.
        Text(text = label, modifier = Modifier.width(JalvelixTheme.dimens.size40), color = jalvelixColors.darkGray, textAlign = TextAlign.End, style = LocalExtendedTypography.current.heliosRegular16)
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
        Image(imageVector = ImageVector.vectorResource(R.drawable.ic_user_invite), contentDescription = "", modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size4))
    }
}
