/*
 * Draws one town entry as a tappable column: an image loaded asynchronously from the town's small
 * thumbnail, with the town name centred beneath it. A tap passes the town's id to the caller's
 * callback and nothing else.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun TownGloryItem(townItem: TownItem, onClickItem: (Int) -> Unit) {
    val typography = LocalExtendedTypography.current

    // clickable comes before padding, so the tap target and its ripple cover the padded area too,
    // not just the image and text.
    Column(
        modifier = Modifier
            .clickable { onClickItem(townItem.id) }
            .fillMaxWidth()
            .padding(
                start = JalvelixTheme.dimens.size20,
                top = JalvelixTheme.dimens.size24,
                end = JalvelixTheme.dimens.size20,
                bottom = JalvelixTheme.dimens.size24
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // aspectRatio makes the height equal width divided by 0.79452056, so a 200dp-wide image is
        // about 251.7dp tall. ContentScale.Fit keeps the whole picture visible inside that box.
        Image(
            painter = rememberAsyncImagePainter(model = townItem.thumb.sm),
            contentDescription = "Герб",
            modifier = Modifier
                .aspectRatio(0.79452056f)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )

        // heightIn gives the name at least size28 of height, even for a short one-line name.
        Text(
            townItem.name,
            modifier = Modifier
                .padding(top = JalvelixTheme.dimens.size8)
                .heightIn(min = JalvelixTheme.dimens.size28),
            color = jalvelixColors.darkGray,
            textAlign = TextAlign.Center,
            style = typography.bastion16
        )
    }

}
