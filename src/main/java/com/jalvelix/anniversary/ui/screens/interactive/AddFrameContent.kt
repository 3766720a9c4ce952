/*
 * Shows a selfie-with-frame screen driven by InteractiveViewModel. It collects the frame list, the
 * selected frame and the user photo as lifecycle-aware state. The selected frame's image is
 * stacked over the user's photo in a square preview, and the frames are offered as thumbnails in a
 * horizontal row. Tapping a thumbnail hands that item to viewModel.setFrame, and the preview
 * always draws whatever selectedFrame currently holds. Close, try-again and save are only
 * forwarded to the caller's callbacks; this screen performs none of those actions itself.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.Log
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.BorderItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SimpleImageLoader
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun AddFrameContent(
    viewModel: InteractiveViewModel,
    onClickConfirm: () -> Unit,
    onClickTryElse: () -> Unit,
    onClickClose:() -> Unit
) {
    val typography = LocalExtendedTypography.current
    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED, so each new emission recomposes this screen.
    val frameList by viewModel.frameList.collectAsStateWithLifecycle()
    val selectedFrame by viewModel.selectedFrame.collectAsStateWithLifecycle()
    // userPhoto is nullable, and its second component is the value used below as the photo URL.
    val userPhoto by viewModel.userPhoto.collectAsStateWithLifecycle()

    Log.d("MyLog", "userPhoto = ${userPhoto?.second}")

    // IntrinsicSize.Min bounds the Column's height, and the preview Box's weight(1f) takes
    // whatever height is left after the fixed-size children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        jalvelixColors.white,
                        jalvelixColors.lightGray,
                        jalvelixColors.white
                    )
                )
            )
            .padding(top = JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title row starts with an 8-dp spacer and puts another between the title and the
        // close button, which SquareGrayButton is asked to arrange at the end.
        Row(
            modifier = Modifier
                .padding(horizontal = JalvelixTheme.dimens.size16)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
            Text(
                text = "СЕЛФИ С РАМКОЙ",
                style = typography.bastion32,
                color = jalvelixColors.red
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
            SquareGrayButton(
                iconDrawable = R.drawable.ic_close,
                arrangement = Arrangement.End,
                onClick = { onClickClose() }
            )
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

        // The Box stacks its children in declaration order, so the frame image declared second is
        // painted over the user's photo.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The photo URL is built with toString() on the nullable second component, so a String
            // is passed even while userPhoto is still null.
            ImageWithPreloader(
                imageUrl = userPhoto?.second.toString(),
                contentDescription = "Аватар",
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
                    .align(Alignment.Center)
            )
            // This uses the same width fraction, square aspect ratio, corner clip and centre
            // alignment as the photo above, so the frame overlays it exactly. Changing one
            // modifier chain without the other misaligns them.
            SimpleImageLoader(
                imageUrl = selectedFrame.thumb.md,
                contentDescription = "Рамка",
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
                    .align(Alignment.Center)
            )
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size40))

        // The thumbnail row has a fixed height and 8-dp gaps, and it scrolls horizontally once the
        // frames outgrow the width.
        LazyRow(
            modifier = Modifier
                .height(JalvelixTheme.dimens.size80)
                .padding(horizontal = JalvelixTheme.dimens.size16),
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // No key is given, so items are tracked by position in frameList.
            items(frameList) { item ->
                FrameItem(item, { viewModel.setFrame(item) })
            }
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        // The shadow uses only rounded top corners so its outline follows the white box's
        // square-bottomed shape.
        WhiteContentBoxWithNotRoundBottomCorners(
            modifier = Modifier.shadow(
                elevation = JalvelixTheme.dimens.size16,
                shape = RoundedCornerShape(
                    topStart = JalvelixTheme.dimens.size20,
                    topEnd = JalvelixTheme.dimens.size20
                )
            )
        ) {

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Both buttons take weight(1f), so they split the row width equally after the 4-dp
                // spacer between them.
                NavigationButtonWithoutHorizontalPaddings(
                    "ЕЩЁ РАЗ",
                    Modifier.weight(1f)
                ) { onClickTryElse() }

                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))

                NavigationButtonWithoutHorizontalPaddings(
                    "СОХРАНИТЬ",
                    Modifier.weight(1f)
                ) { onClickConfirm() }

            }
        }
    }
}

/**
 * Each thumbnail loads the small (sm) image, while the preview uses the medium (md) one. Because
 * clickable comes after clip, the touch area and ripple follow the rounded 80-dp square.
 */
@Composable
fun FrameItem(item: BorderItem, onClickFrame: (BorderItem) -> Unit) {
    ImageWithPreloader(
        imageUrl = item.thumb.sm,
        contentDescription = "Аватар",
        modifier = Modifier
            .size(80.dp)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size4))
            .clickable { onClickFrame(item) }
    )
}
