/*
 * Shows an informational overlay for the stars quest. The layout has a title row with a close
 * button, an illustration, and a chip list read from the StarsViewModel. A bottom panel with a
 * confirm button is drawn over the lower edge of that content. Closing calls onClickClose, and
 * confirming calls onOkClick. The screen only forwards these taps and keeps no state of its own.
 */
package com.jalvelix.anniversary.ui.screens.stars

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.ResourceImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Only the callbacks are exposed, so the caller decides what closing and confirming do.
 */
@Composable
fun StarsAboutScreen(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit,
    onOkClick: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    // collectAsState without an initial value needs a StateFlow. Each emission of chipListAbout
    // recomposes the screen and hands the new list to ChipGroup.
    val chipList by viewModel.chipListAbout.collectAsState()
    // The Box's height is the minimum intrinsic height of its children. This gives the Column's
    // fillMaxHeight a bounded value to fill, instead of stretching to the full window.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .background(jalvelixColors.white)
    ) {
        // There is no bottom padding here; the trailing spacer supplies the space at the bottom
        // instead.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "КВЕСТ ВЕЧНЫЕ ЗВЁЗДЫ",
                    color = jalvelixColors.red,
                    style = typography.bastion32
                )
                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                // Arrangement.End is passed on to SquareGrayButton, which decides how to use it.
                SquareGrayButton(
                    iconDrawable = R.drawable.ic_close,
                    arrangement = Arrangement.End,
                    onClick = { onClickClose() }
                )
            }
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
            // The empty trailing lambda gives the image no extra content. The clip rounds its
            // corners to match the rest of the card.
            ResourceImageWithAspectRatio(
                imageRes = R.drawable.stars_info_image,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
            ) {}
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            ChipGroup(modifier = Modifier, list = chipList)
            // This tall spacer leaves empty room at the end of the column. The BottomStart panel
            // is drawn over that room, because a Box draws later children on top of earlier ones.
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size162))
        }
        // The shadow only rounds the top corners, so the elevation shows along the upper edge of
        // the panel where it meets the content.
        WhiteContentBoxWithNotRoundBottomCorners(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20
                    )
                )
        ) {
            // The callback is wrapped in a lambda, so the button always calls the current
            // onOkClick.
            NavigationButtonWithoutHorizontalPaddings(
                name = "ЯСНО, СПАСИБО!",
                onLaunchCallback = { onOkClick() }
            )
        }
    }
}
