/*
 * Draws one friend tile: a fixed-width column that is clickable as a whole, with a round avatar
 * above the friend's name. The avatar comes from a local placeholder vector when the small
 * thumbnail string is empty; otherwise it is loaded by ImageWithPreloader. A tap reports only the
 * friend's id to the caller, which decides what happens next.
 */
package com.jalvelix.anniversary.ui.screens.profile

import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextOverflow

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun FriendsItem(
    typography: ExtendedTypography,
    friend: UserProfile,
    onFriendClick: (Int) -> Unit,
) {
    // Runs on every composition of this tile, not once per friend, so recompositions repeat the
    // log line.
    Log.d("MyLog", "friend = $friend")
    // The click handler sits on the whole column, so tapping either the avatar or the name fires
    // the same callback with friend.id. Start alignment keeps the 48-wide avatar at the left edge
    // of the 60-wide column.
    Column(
        modifier = Modifier
            .clickable { onFriendClick(friend.id) }
            .width(JalvelixTheme.dimens.size60),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only an empty sm string selects the placeholder. Any non-empty value goes to
        // ImageWithPreloader, even one that might fail to load. Both branches use the same size48
        // circle, so the tile's layout is the same either way.
        if (friend.thumb.sm.isEmpty()) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_user_placeholder),
                contentDescription = "",
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size48)
                    .clip(CircleShape),
            )
        } else {
            ImageWithPreloader(
                friend.thumb.sm,
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size48)
                    .clip(CircleShape),
            )
        }
        // fillMaxWidth takes the column's full size60 width, wider than the avatar, so the name is
        // centred across the tile. A long name wraps to two lines and is cut with an ellipsis at
        // the end of the second.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = JalvelixTheme.dimens.size8
                ),
            text = friend.name,
            style = typography.heliosRegular12,
            color = jalvelixColors.darkGray,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
