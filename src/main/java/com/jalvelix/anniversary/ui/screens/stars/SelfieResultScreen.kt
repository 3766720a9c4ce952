/*
 * Shows the current selfie from StarsViewModel under a title row with a close button, followed by
 * a shadowed bottom panel holding two equal-width action buttons. The image is collected as
 * Compose state, so the screen recomposes whenever the view model publishes a new selfie. The
 * screen changes no view model state itself. It only forwards clicks to the three callbacks, and
 * the caller decides what retry, confirm and close do.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Stateless apart from the collected image, so the caller owns navigation and any clearing or
 * saving of the selfie.
 */
@Composable
fun SelfieResultScreen(
    viewModel: StarsViewModel,
    onClickConfirm: () -> Unit,
    onClickTryElse: () -> Unit,
    onClickClose: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // Calling collectAsState without an initial value works only on a StateFlow, so the first
    // frame already shows the flow's current value rather than an empty placeholder.
    val image by viewModel.currentSelfieImage.collectAsState()

    // IntrinsicSize.Min makes the column take the minimum intrinsic height of its children instead
    // of stretching to fill the available height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(
                top = JalvelixTheme.dimens.size16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This leading spacer, together with the row's start padding, shifts the title 8 units
            // further in than the image below it.
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
            Text(
                text = "СЕЛФИ",
                color = jalvelixColors.red,
                style = typography.bastion32
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
            SquareGrayButton(
                iconDrawable = R.drawable.ic_close,
                arrangement = Arrangement.End,
                onClick = onClickClose
            )
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        Box(
            modifier = Modifier
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                )
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is aligned to the top-start of a box that wraps its content, and the box
            // also carries the same horizontal padding as the header row.
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        // The shadow shape uses the same 20-unit top corners as the panel, so the shadow follows
        // its rounded top edge.
        WhiteContentBoxWithNotRoundBottomCorners(
            modifier = Modifier.shadow(
                elevation = JalvelixTheme.dimens.size16,
                shape = RoundedCornerShape(
                    topStart = JalvelixTheme.dimens.size20,
                    topEnd = JalvelixTheme.dimens.size20,
                )
            )
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both buttons take weight 1f, so they split the row width equally after the
                // 4-unit spacer is subtracted.
                NavigationButtonWithoutHorizontalPaddings(
                    name = "ЕЩЁ РАЗ",
                    modifier = Modifier.weight(1f),
                    onLaunchCallback = onClickTryElse
                )
                Spacer(Modifier.width(JalvelixTheme.dimens.size4))
                NavigationButtonWithoutHorizontalPaddings(
                    name = "ГОТОВО",
                    modifier = Modifier.weight(1f),
                    onLaunchCallback = onClickConfirm
                )
            }
        }
    }

}
