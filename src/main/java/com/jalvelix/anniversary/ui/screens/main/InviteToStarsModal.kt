/*
 * Lays out a modal on a white background: a row with a close button, a banner image with rounded
 * corners, and a bottom box holding a navigation button. Both the image and the bottom button call
 * onLaunchStarsScreen, and only the close button calls onClickClose. It keeps no state of its own,
 * so the caller decides what each callback does.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.FullWidthImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun InviteToStarsModal(
    onClickClose: () -> Unit,
    onLaunchStarsScreen: () -> Unit
) {
    // IntrinsicSize.Min sizes the Box to its content's minimum intrinsic height. This gives the
    // Column's fillMaxHeight a bounded height to fill.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .background(jalvelixColors.white),
        contentAlignment = Alignment.TopStart
    ) {

        // Bottom padding is zero, so the Column's content runs down to the Box's bottom edge,
        // where the bottom box overlaps it.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Row fills the width, so the close button has the whole width to be placed
            // across.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                SquareGrayButton(R.drawable.ic_close, Arrangement.End, onClickClose)
            }

            Spacer(Modifier.height(JalvelixTheme.dimens.size12))

            // Tapping the banner uses the same callback as the bottom button, so both lead to the
            // same screen.
            FullWidthImageWithAspectRatio(
                imageUrl = "https://banners.example/images/banner-01.jpg",
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10)),
                onShowFullScreen = onLaunchStarsScreen
            )

            // This trailing spacer leaves empty room under the image, which the bottom-aligned box
            // can overlay.
            Spacer(Modifier.height(JalvelixTheme.dimens.size80))
        }

        // As the Box's last child, this box is drawn over the Column, pinned to the bottom. Its
        // shadow shape rounds only the top corners.
        WhiteContentBoxWithNotRoundBottomCorners(
            Modifier
                .align(Alignment.BottomStart)
                .shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            // Pressing this button calls onLaunchStarsScreen, the same callback the banner uses.
            NavigationButtonWithoutHorizontalPaddings(
                "ПРИНЯТЬ УЧАСТИЕ",
                onLaunchCallback = onLaunchStarsScreen
            )
        }
    }
}
