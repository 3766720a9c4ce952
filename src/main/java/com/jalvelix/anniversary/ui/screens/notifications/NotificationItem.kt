/*
 * Draws one notification as a full-width, rounded, padded card that can be tapped. On the left, a
 * column shows the title above the body text; a fixed gap follows, then an icon. Tapping the card
 * passes the same notification back through onClick. The highlight flag switches both texts
 * between the bold and regular styles at the same time.
 */
package com.jalvelix.anniversary.ui.screens.notifications

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun NotificationItem(
    notificationItem: NotificationItem,
    onClick: (item: NotificationItem) -> Unit,
) {
    // This runs on every composition of the item, not only when it is first shown.
    Log.d("MyLog", "notificationItem = $notificationItem")
    val typography = LocalExtendedTypography.current
    // Only the exact string "book" selects the book icon; any other value falls back to the stars
    // icon.
    val iconRes = if (notificationItem.icon == "book") {
        R.drawable.ic_quiz_book
    } else {
        R.drawable.ic_stars_rating
    }
    // The modifier order matters. Clip comes before background so the fill follows the rounded
    // corners, and padding comes after background so the inset stays inside the coloured area.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
        .background(jalvelixColors.lightGray2)
        .padding(JalvelixTheme.dimens.size16)
    Row(
        modifier = modifier.clickable { onClick.invoke(notificationItem) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the column all the width left after the spacer and icon, so long text
        // wraps rather than pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = notificationItem.title,
                color = jalvelixColors.darkGray,
                style = if (notificationItem.highlight) typography.heliosBold12 else typography.heliosRegular12
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size4))
            Text(
                text = notificationItem.text,
                color = jalvelixColors.darkGray,
                style = if (notificationItem.highlight) typography.heliosBold16 else typography.heliosRegular16
            )
        }
        // Keeps a fixed gap between the text column and the icon.
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size16))
        Image(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = "",
            modifier = Modifier
        )
    }
}
