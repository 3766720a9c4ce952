/*
 * Builds the top part of the main screen. It is a white card with rounded bottom corners holding a
 * logo and six tappable tiles, and each tile's click calls one of the navigation callbacks passed
 * in. TopMobileButtons lays out an upper row, with the logo beside two columns of tiles, and a
 * lower fixed-height row of two wide tiles. It adds a Banner only when banner info is non-null.
 * Banner shows the banner's thumbnail, name and text, and opens its link through a remembered
 * state that the click sets and the next composition consumes. Neither function keeps navigation
 * state; routing is left entirely to the caller's lambdas.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
 * The typography is passed in explicitly, while Banner reads LocalExtendedTypography itself, so
 * the two can differ if the caller passes a different instance. The function emits two root nodes:
 * the card Column and a trailing Spacer, so the Spacer lands in the caller's layout, below and
 * outside the white card.
 */
@Composable
fun TopMobileButtons(
    typography: ExtendedTypography,
    onLaunchNewsScreen: () -> Unit,
    onLaunchOurVictoryScreen: () -> Unit,
    onLaunchMoviesScreen: () -> Unit,
    onLaunchSongsScreen: () -> Unit,
    onLaunchStarsScreen: () -> Unit,
    onLaunchHistoryScreen: () -> Unit,
    info: BannerInfo?
) {
    // Clip comes before background so the white fill takes the rounded bottom corners. Padding
    // comes after background so the inset area stays white instead of showing the parent behind
    // it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = JalvelixTheme.dimens.size20,
                    bottomStart = JalvelixTheme.dimens.size20
                )
            )
            .background(jalvelixColors.white)
            .padding(
                start = JalvelixTheme.dimens.size20,
                top = JalvelixTheme.dimens.size10,
                end = JalvelixTheme.dimens.size20,
                bottom = JalvelixTheme.dimens.size20
            ),
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic height. This
        // gives the logo box's fillMaxHeight a bounded height to fill, so the logo can be pinned
        // to the bottom level with the tile columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.Bottom
        ) {
            // Row weights split the free width in proportion to their sum, here 0.35 + 0.63 =
            // 0.98. On 320dp of free width the logo box gets about 114dp, and its 8dp end padding
            // is taken from inside that share.
            Box(
                modifier = Modifier.fillMaxHeight().weight(0.35f)
                    .padding(end = JalvelixTheme.dimens.size8)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "Логотип Победа",
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                )
            }
            // The inner weights 0.41 and 0.27 sum to 0.68, so the left tile column gets about 60%
            // of this width and the right column about 40%.
            Column(
                modifier = Modifier
                    .weight(0.63f)
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // align(Alignment.Bottom) on each column overrides the row's Top alignment for
                    // that child. The two columns therefore line up at their bottom edges even
                    // when their stacked heights differ.
                    Column(
                        modifier = Modifier.weight(0.41f).align(Alignment.Bottom)
                            .padding(end = JalvelixTheme.dimens.size8),
                    ) {
                        // The gradient runs 350 pixels (not dp) from the left edge whatever the
                        // tile's width. Past that point the default clamp mode repeats the last
                        // color. The height comes from aspectRatio: a 140dp-wide tile is about
                        // 65dp tall.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                                .background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFFCC112C),
                                            Color(0xFFE7362C),
                                            Color(0xFFEA6511),
                                            Color(0xFFF6A411),
                                        ),
                                        start = Offset.Zero,
                                        end = Offset(350f, 0f)
                                    )
                                )
                                .aspectRatio(2.142857f)
                                .clickable { onLaunchNewsScreen() }
                        ) {
                            Text(
                                text = "НОВОСТИ",
                                modifier = Modifier.align(Alignment.BottomStart)
                                    .padding(
                                        start = JalvelixTheme.dimens.size10,
                                        bottom = JalvelixTheme.dimens.size10
                                    ),
                                color = jalvelixColors.white,
                                style = typography.bastion16
                            )
                        }
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                        // ContentScale.Fit scales the whole background drawable to fit inside the
                        // box without cropping. If the drawable's ratio differs from 1.25, parts
                        // of the box stay uncovered. At 140dp wide the box is 112dp tall.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                                .paint(
                                    painterResource(R.drawable.our_victory_bg),
                                    contentScale = ContentScale.Fit
                                )
                                .aspectRatio(1.25f)
                                .clickable { onLaunchOurVictoryScreen() }
                        ) {
                            // Box children draw in declaration order, so this image sits under the
                            // label that follows. FillHeight scales it to the tile's height while
                            // keeping its proportions, and the image is pinned to the top-right
                            // corner.
                            Image(
                                painter = painterResource(R.drawable.our_victory_image),
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .align(Alignment.TopEnd)
                                    .padding(JalvelixTheme.dimens.size0),
                                contentScale = ContentScale.FillHeight
                            )
                            // The embedded newline forces the two-line label instead of relying on
                            // wrapping.
                            Text(
                                text = "НАША \nПОБЕДА",
                                modifier = Modifier.align(Alignment.BottomStart)
                                    .padding(
                                        start = JalvelixTheme.dimens.size10,
                                        bottom = JalvelixTheme.dimens.size10
                                    ),
                                color = jalvelixColors.white,
                                style = typography.bastion16
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .weight(0.27f).align(Alignment.Bottom)
                    ) {
                        // aspectRatio is applied before clip and paint, so the painter draws into
                        // the final sized box. Crop fills it completely and trims the overflow. A
                        // ratio below 1 makes the tile slightly taller than wide: 100dp wide gives
                        // about 105dp tall.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.95454544f)
                                .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                                .paint(
                                    painterResource(id = R.drawable.movies),
                                    contentScale = ContentScale.Crop
                                )
                                .clickable { onLaunchMoviesScreen() }
                        ) {
                            Text(
                                text = "ФИЛЬМЫ",
                                modifier = Modifier.align(Alignment.BottomStart)
                                    .padding(
                                        start = JalvelixTheme.dimens.size10,
                                        bottom = JalvelixTheme.dimens.size10
                                    ),
                                color = jalvelixColors.white,
                                style = typography.bastion16
                            )
                        }
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                        // This tile is a plain red fill with no image. At 100dp wide its 1.3125
                        // ratio gives about 76dp of height.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                                .background(jalvelixColors.red)
                                .aspectRatio(1.3125f)
                                .clickable { onLaunchSongsScreen() }
                        ) {
                            Text(
                                text = "ВОЕННЫЕ \nПЕСНИ",
                                modifier = Modifier.align(Alignment.BottomStart)
                                    .padding(
                                        start = JalvelixTheme.dimens.size10,
                                        bottom = JalvelixTheme.dimens.size10
                                    ),
                                color = jalvelixColors.white,
                                style = typography.bastion16
                            )
                        }
                    }
                }
            }
        }
        // Padding is applied after the fixed 96dp height, so the 8dp top gap is taken from those
        // 96dp. That leaves 88dp for both tiles.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp)
                .padding(top = JalvelixTheme.dimens.size8),
            verticalAlignment = Alignment.Top
        ) {
            // With the 8dp spacer taken out first, weights 0.33 and 0.67 give this tile about one
            // third of the rest and the history tile about two thirds.
            Box(
                modifier = Modifier
                    .weight(0.33f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                    .background(jalvelixColors.baige)
                    .clickable { onLaunchStarsScreen() }
            ) {
                // The map is drawn first and pinned to the right edge, so the icon and the
                // outlined words below are drawn over it on the left.
                Image(
                    painter = painterResource(R.drawable.image_map_without_stars),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .padding(JalvelixTheme.dimens.size0),
                    contentScale = ContentScale.FillWidth
                )
                // Each word is its own OutlinedText, so the label breaks at exactly these three
                // words regardless of tile width.
                Column(
                    modifier = Modifier
                        .align(
                            Alignment.CenterStart
                        )
                        .padding(start = JalvelixTheme.dimens.size12)
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_stars_menu),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(jalvelixColors.white)
                    )
                    OutlinedText(
                        text = "КВЕСТ",
                        outlineColor = jalvelixColors.red,
                        color = jalvelixColors.white,
                        style = typography.bastion16,
                        outlineWidth = 4f
                    )
                    OutlinedText(
                        text = "ВЕЧНЫЕ",
                        outlineColor = jalvelixColors.red,
                        color = jalvelixColors.white,
                        style = typography.bastion16,
                        outlineWidth = 4f
                    )
                    OutlinedText(
                        text = "ЗВЁЗДЫ",
                        outlineColor = jalvelixColors.red,
                        color = jalvelixColors.white,
                        style = typography.bastion16,
                        outlineWidth = 4f
                    )
                }
            }
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
            // This tile uses a literal 16.dp corner radius rather than
            // JalvelixTheme.dimens.size16, so changes to that dimension do not reach this tile.
            Box(
                modifier = Modifier
                    .weight(0.67f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(jalvelixColors.baige)
                    .clickable { onLaunchHistoryScreen() }
            ) {
                Image(
                    painter = painterResource(R.drawable.history_image),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .padding(JalvelixTheme.dimens.size0),
                    contentScale = ContentScale.FillHeight
                )
                // The label is red rather than white because it sits on the beige background, not
                // on a dark image.
                Text(
                    text = "ИСТОРИЯ \nПОБЕДЫ",
                    modifier = Modifier.align(Alignment.BottomStart)
                        .padding(
                            start = JalvelixTheme.dimens.size10,
                            bottom = JalvelixTheme.dimens.size10
                        ),
                    color = jalvelixColors.red,
                    style = typography.bastion16
                )
            }
        }
        // The spacer sits inside the let block, so no gap is left when there is no banner. The
        // banner is placed inside the white card, below the second row.
        info?.let {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            Banner(info)
        }
    }
    // The 16dp bottom gap is added after the card, outside its white background.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
}

/**
 * Banner reads its typography from LocalExtendedTypography instead of taking it as a parameter. It
 * keeps its own pending-link state, so each Banner instance opens links on its own.
 */
@Composable
fun Banner(bannerInfo: BannerInfo) {
    val typography = LocalExtendedTypography.current
    // The click stores the link; the browser is opened on the next composition and the state is reset
    var urlToOpen by remember {
        mutableStateOf<String?>(null)
    }
    // Writing null during the same composition pass schedules another recomposition in which this
    // block is skipped. OpenBrowser is therefore reached once per click. A second click on the
    // same link works again, because the state went back to null in between.
    urlToOpen?.let {
        OpenBrowser(it)
        urlToOpen = null
    }
    // The outer box and the image have different ratios, which leaves a red band at the bottom for
    // the text row. At 320dp wide the box is about 211dp tall and the image about 156dp, so the
    // band is about 55dp.
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1.5185186f)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)).background(jalvelixColors.red)
            .clickable { urlToOpen = bannerInfo.link }
    ) {
        // The image is drawn first and aligned to the top, so the bottom Row is drawn over the red
        // band, with the image above it.
        ImageWithPreloader(
            bannerInfo.thumb.sm,
            modifier = Modifier
                .fillMaxWidth().aspectRatio(2.05f)
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                .align(Alignment.TopStart)
        )
        Row(
            modifier = Modifier.align(Alignment.BottomStart)
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size8,
                    bottom = JalvelixTheme.dimens.size8
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kotlin's uppercase() converts using locale-independent rules, so the name is shown
            // in capitals whatever the device language.
            Text(
                text = bannerInfo.name.uppercase(),
                color = jalvelixColors.white,
                style = typography.bastion24
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size24))
            // weight(1f) gives the pill whatever width is left after the name and the 24dp spacer,
            // so a longer name makes the pill narrower. The border uses the same shape as the clip
            // so the outline follows the rounded edge. Padding comes after the border, which keeps
            // the icon and text 16dp inside the outline.
            Row(
                modifier = Modifier.height(JalvelixTheme.dimens.size40).weight(1f)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size20)).border(
                        width = JalvelixTheme.dimens.size1,
                        color = jalvelixColors.white,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size20)
                    )
                    .padding(horizontal = JalvelixTheme.dimens.size16),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play_small),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(jalvelixColors.white)
                )
                // fillMaxWidth takes only the pill's width left after the icon, so the text is
                // centred in that remaining space, not across the whole pill.
                Text(
                    text = bannerInfo.text,
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.white,
                    textAlign = TextAlign.Center,
                    style = typography.heliosRegular14
                )
            }
        }
    }
}
