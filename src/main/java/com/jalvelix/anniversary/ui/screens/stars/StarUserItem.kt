/*
 * Draws a fixed-width column, centered horizontally, that holds a circular avatar for a nearby
 * person and reports the person's id when the column is tapped. When the small photo URL is empty,
 * a bundled vector placeholder is shown. Otherwise that URL is loaded through ImageWithPreloader,
 * and both cases use the same clipped size.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun StarUserItem(
    user: PeopleNearItem,
    onFriendClick: (Int) -> Unit,
) {
    val extendedTypography = LocalExtendedTypography.current
    // The handler sends user.id, not a value chosen by the caller, so a caller whose callback
    // ignores its argument, as in StarInfoItemContent, still gets this id.
    val clickableModifier = Modifier
        .clickable {
            onFriendClick(user.id)
        }
        .width(JalvelixTheme.dimens.size60)

    Column(
        modifier = clickableModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the small photo is checked; an empty value uses the bundled drawable instead of
        // loading from a URL.
        if (user.photo.sm.isEmpty()) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_user_placeholder),
                contentDescription = "",
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size48)
                    .clip(CircleShape),
            )
        } else {
            ImageWithPreloader(
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size48)
                    .clip(CircleShape),
                imageUrl = user.photo.sm,
            )
        }
    }
}
