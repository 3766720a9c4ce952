/*
 * Builds a white header card with rounded bottom corners: a logo on the left and six clickable
 * tiles on the right, each tile calling one of the lambdas the caller passes in. The tiles sit in
 * two weighted rows of three, so their sizes come from the fixed 280dp row height, not from their
 * content. When a BannerInfo is supplied, TableBanner is added below the tiles. TableBanner keeps
 * a one-shot URL state, so a tap composes OpenBrowser with the banner link once and then clears
 * it. The two composables share no state beyond the banner data handed down.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.OpenBrowser
import com.jalvelix.anniversary.ui.utils.OutlinedText

/**
 * The tiles use the typography passed in, while TableBanner reads its own from
 * LocalExtendedTypography, so the two can differ if a caller passes a different instance. Each
 * lambda is called straight from its tile's clickable.
 */
@Composable
fun TopTabletButtons(
    typography: ExtendedTypography,
    onLaunchNewsScreen: () -> Unit,
    onLaunchOurVictoryScreen: () -> Unit,
    onLaunchMoviesScreen: () -> Unit,
    onLaunchSongsScreen: () -> Unit,
    onLaunchStarsScreen: () -> Unit,
    onLaunchHistoryScreen: () -> Unit,
    info: BannerInfo?,
) {
    // Clipping before background makes the white fill follow the rounded bottom corners while the
    // top stays square. Padding comes last, so it insets the content without shrinking the white
    // area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    bottomStart = JalvelixTheme.dimens.size20,
                    bottomEnd = JalvelixTheme.dimens.size20
                )
            )
            .background(color = jalvelixColors.white)
            .padding(
                start = JalvelixTheme.dimens.size20,
                top = JalvelixTheme.dimens.size10,
                end = JalvelixTheme.dimens.size20,
                bottom = JalvelixTheme.dimens.size20
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 280dp height drives every size below. The logo width comes from it through the
        // aspect ratio, and the two tile rows split it by weight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The width is derived from the full row height: 280dp × 520 / 1080 ≈ 134.8dp, so the
            // logo column keeps the same proportions whatever the screen width.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(520f / 1080f),
                contentAlignment = Alignment.BottomStart
            ) {
                // The image is placed at the box's bottom-start corner. Crop scales the drawable
                // to fill the height and trims any overflow inside the image's own bounds.
                Image(
                    modifier = Modifier.fillMaxHeight(),
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "Логотип Победа",
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
            // This column takes the row width left after the logo and spacer, because its first
            // child row fills the maximum width.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // Weights 4 and 6 split the height left after the 8dp spacer below. With 272dp,
                // this row gets 108.8dp and the lower row 163.2dp. The top padding is taken out of
                // this row's share, which leaves about 100.8dp for the tiles.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(4f)
                        .padding(top = JalvelixTheme.dimens.size8),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tile has weight 1, so the three share equally the width left after the
                    // two spacers. The gradient runs horizontally over the first 350 pixels (not
                    // dp) of the tile. Past that point the last color continues, so on wide tiles
                    // the right part is flat.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFCC112C),
                                        Color(0xFFE7362C),
                                        Color(0xFFEA6511),
                                        Color(0xFFF6A411)
                                    ),
                                    start = Offset(0f, 0f),
                                    end = Offset(350f, 0f)
                                )
                            )
                            .clickable { onLaunchNewsScreen() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label sits at the tile's bottom-start corner, inset by size10 from
                        // the left and bottom. Every tile label uses this same placement.
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = JalvelixTheme.dimens.size10,
                                    bottom = JalvelixTheme.dimens.size10
                                ),
                            text = "НОВОСТИ",
                            color = jalvelixColors.white,
                            style = typography.bastion16
                        )
                    }
                    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                    // paint draws the resource as the tile background, cropped to fill the tile.
                    // Because clip comes first, the image stays inside the rounded corners.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                            .paint(
                                painterResource(id = R.drawable.movies),
                                contentScale = ContentScale.Crop
                            )
                            .clickable { onLaunchMoviesScreen() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = JalvelixTheme.dimens.size10,
                                    bottom = JalvelixTheme.dimens.size10
                                ),
                            text = "ФИЛЬМЫ",
                            color = jalvelixColors.white,
                            style = typography.bastion16
                        )
                    }
                    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .background(jalvelixColors.red)
                            .clickable { onLaunchSongsScreen() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The embedded line break forces a two-line label even where one line
                        // would fit.
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = JalvelixTheme.dimens.size10,
                                    bottom = JalvelixTheme.dimens.size10
                                ),
                            text = "ВОЕННЫЕ \nПЕСНИ",
                            color = jalvelixColors.white,
                            style = typography.bastion16
                        )
                    }
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                // This row has no fillMaxWidth, but its weighted children make it expand to the
                // column's width. Weight 6 gives it the larger share of the height.
                Row(
                    modifier = Modifier
                        .weight(6f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A full-width map image is stacked with an icon and two outlined labels
                    // placed over it at bottom-start. The baige fill shows wherever the image does
                    // not cover the tile.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .background(jalvelixColors.baige)
                            .clickable { onLaunchStarsScreen() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // FillWidth scales the image to the tile width, and its height follows the
                        // drawable's proportions. Any leftover height shows the baige fill, and
                        // any excess is cut off by the tile clip.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterEnd)
                                .padding(JalvelixTheme.dimens.size0),
                            painter = painterResource(id = R.drawable.image_map_without_stars),
                            contentDescription = "",
                            contentScale = ContentScale.FillWidth
                        )
                        Column(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = JalvelixTheme.dimens.size10,
                                    bottom = JalvelixTheme.dimens.size10
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The tint makes the icon white whatever the drawable's own colors
                            // are.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_stars_menu),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(jalvelixColors.white)
                            )
                            // The outline width 4f is a plain Float, not dp, and is passed to
                            // OutlinedText unchanged, so its visual size depends on that function.
                            OutlinedText(
                                text = "КВЕСТ",
                                color = jalvelixColors.white,
                                outlineColor = jalvelixColors.red,
                                style = typography.bastion16,
                                outlineWidth = 4f
                            )
                            OutlinedText(
                                text = "ВЕЧНЫЕ ЗВЕЗДЫ",
                                color = jalvelixColors.white,
                                outlineColor = jalvelixColors.red,
                                style = typography.bastion16,
                                outlineWidth = 4f
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                    // The weight sets this tile's width to a third of the remaining row width.
                    // fillMaxSize then fills that width and the full row height.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .paint(
                                painterResource(id = R.drawable.our_victory_bg),
                                contentScale = ContentScale.FillWidth
                            )
                            .clickable { onLaunchOurVictoryScreen() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The image fills the tile height and sits at the top-end corner over the
                        // painted background. FillHeight lets its width follow the drawable's
                        // proportions, and any overflow is cut off by the tile clip.
                        Image(
                            modifier = Modifier
                                .fillMaxHeight()
                                .align(Alignment.TopEnd)
                                .padding(JalvelixTheme.dimens.size0),
                            painter = painterResource(id = R.drawable.our_victory_image),
                            contentDescription = "",
                            contentScale = ContentScale.FillHeight
                        )
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = JalvelixTheme.dimens.size10,
                                    bottom = JalvelixTheme.dimens.size10
                                ),
                            text = "НАША \nПОБЕДА",
                            color = jalvelixColors.white,
                            style = typography.bastion16
                        )
                    }
                    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                    // Unlike the other tiles, this one has a red label drawn over a baige fill.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .heightIn(max = 96.dp)
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .background(jalvelixColors.baige)
                            .clickable { onLaunchHistoryScreen() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The image takes 70% of the tile height and is centered vertically on the
                        // right edge, which leaves 15% free above and 15% below it.
                        Image(
                            modifier = Modifier
                                .fillMaxHeight(0.7f)
                                .align(Alignment.CenterEnd)
                                .padding(JalvelixTheme.dimens.size0),
                            painter = painterResource(id = R.drawable.history_image),
                            contentDescription = "",
                            contentScale = ContentScale.FillHeight
                        )
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = JalvelixTheme.dimens.size10,
                                    bottom = JalvelixTheme.dimens.size10
                                ),
                            text = "ИСТОРИЯ \nПОБЕДЫ",
                            color = jalvelixColors.red,
                            style = typography.bastion16
                        )
                    }
                }
            }
        }

        // The banner and the 16-size gap before it appear only when info is non-null. With null,
        // the card ends after the tiles.
        info?.let {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            TableBanner(info)
        }
    }
    // This spacer is outside the card Column, so it is emitted into the caller's layout after the
    // card, not inside the white area.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
}

/**
 * Draws a full-width red banner split evenly between text on the left and a remote thumbnail on
 * the right. A tap anywhere on it hands bannerInfo.link to OpenBrowser.
 */
@Composable
fun TableBanner(bannerInfo: BannerInfo) {
    val typography = LocalExtendedTypography.current
    // Holds a URL only between a tap and the next composition; null means there is nothing to
    // open.
    var urlToOpen by remember { mutableStateOf<String?>(null) }
    // In the composition after a tap, OpenBrowser is composed with the pending URL and the state
    // is cleared in the same pass. Because of that, later recompositions do not call it again for
    // the same tap.
    urlToOpen?.let {
        OpenBrowser(url = it)
        urlToOpen = null
    }

    // clickable comes after clip, so the touch feedback stays inside the rounded shape and the
    // whole 160dp strip responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .background(jalvelixColors.red)
            .clickable { urlToOpen = bannerInfo.link },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 here and weight 1 on the thumbnail give each of them half the banner width.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The name is uppercased only for display; the bannerInfo value itself is not changed.
            Text(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        top = JalvelixTheme.dimens.size16
                    ),
                text = bannerInfo.name.uppercase(),
                color = jalvelixColors.white,
                style = typography.bastion24
            )
            // Modifier order matters here. The first padding insets the pill from the banner
            // edges. The 40-size height, the clip and the border apply to that inset area. The
            // final horizontal padding only pushes the icon and text inward from the border.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        end = JalvelixTheme.dimens.size16,
                        bottom = JalvelixTheme.dimens.size16
                    )
                    .height(JalvelixTheme.dimens.size40)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                    .border(
                        JalvelixTheme.dimens.size1,
                        jalvelixColors.white,
                        RoundedCornerShape(JalvelixTheme.dimens.size20)
                    )
                    .padding(horizontal = JalvelixTheme.dimens.size16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play_small),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(jalvelixColors.white)
                )
                // fillMaxWidth takes the width left after the icon, so the text is centered within
                // that remainder, not across the whole pill.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = bannerInfo.text,
                    color = jalvelixColors.white,
                    style = typography.heliosRegular14,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Loads the small thumbnail from bannerInfo.thumb.sm. The second weight-1 slot at full
        // height gives it the right half of the banner, with its own rounded clip inside the
        // banner's clip.
        ImageWithPreloader(
            imageUrl = bannerInfo.thumb.sm,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
        )
    }
}
