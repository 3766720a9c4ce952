package com.jalvelix.anniversary.ui.screens.townHeroes

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Draws one square tile for a town: the town's photo fills the tile, and its name sits on a banner
 * strip near the bottom. Tapping anywhere on the tile calls onClickItem. The parent sets the
 * width, and aspectRatio(1f) makes the height equal to it.
 */
@Composable
fun TownHeroItem(townItem: TownItem, onClickItem: () -> Unit) {
    // Read once from the composition local so the name text can use the theme's extended
    // typography.
    val typography = LocalExtendedTypography.current

    // clip comes before clickable, so the rounded shape also bounds the tap area and ripple.
    // Children stack in order, so later ones draw on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .clickable { onClickItem.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // The photo loads asynchronously from the small thumbnail URL. Crop fills the whole square
        // and trims whatever overflows.
        Image(
            painter = rememberAsyncImagePainter(townItem.thumb.sm),
            contentDescription = "Город - герой",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Aligned to the bottom-left of the tile and lifted by size16, so the banner sits just
        // above the lower edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = JalvelixTheme.dimens.size16),
            contentAlignment = Alignment.CenterStart
        ) {
            // The banner spans the tile width minus size8 on each side and is size36 tall. The
            // empty contentDescription marks it as decoration for accessibility.
            Image(
                painter = painterResource(R.drawable.ic_red_type),
                contentDescription = "",
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size36)
                    .fillMaxWidth()
                    .padding(
                        horizontal = JalvelixTheme.dimens.size8,

                        )
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size8)),
                contentScale = ContentScale.FillWidth
            )

            // Drawn after the banner so it sits on top of it. Its start padding of size16 places
            // the text size16 minus size8 inside the banner's left edge, vertically centred by
            // CenterStart.
            Text(
                text = townItem.name,
                modifier = Modifier.padding(
                    start = JalvelixTheme.dimens.size16,
                ),
                color = jalvelixColors.white,
                style = typography.bastion20
            )
        }
    }
}
