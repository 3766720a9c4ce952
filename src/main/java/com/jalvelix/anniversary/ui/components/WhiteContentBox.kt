/*
 * Wraps caller content in a white card. Each function clips a Box to a rounded shape, paints it
 * white, insets it using JalvelixTheme dimensions and stacks the content from the top-start in a
 * full-width Column. The variants differ only in which corners are rounded, which sides get
 * padding, and whether an optional modifier is taken and where it is applied.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun WhiteContentBox(
    content: @Composable () -> Unit
) {
    // Modifier order matters here. Clipping before the background keeps the white fill inside the
    // rounded corners. Padding after the background puts the inset inside the white area rather
    // than around it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
            .background(Color.White)
            .padding(
                start = JalvelixTheme.dimens.size16,
                top = JalvelixTheme.dimens.size24,
                end = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box has no size of its own, so fillMaxWidth on this Column makes the whole card
        // stretch to the full width offered by the parent, even when the content is narrow.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun WhiteContentBoxWithNotRoundTopCorners(
    content: @Composable () -> Unit
) {
    // The top corners are square (0.dp), and only the two bottom corners use the size20 radius.
    // The padding matches WhiteContentBox.
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = JalvelixTheme.dimens.size20,
                    bottomEnd = JalvelixTheme.dimens.size20
                )
            )
            .background(Color.White)
            .padding(
                start = JalvelixTheme.dimens.size16,
                top = JalvelixTheme.dimens.size24,
                end = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun WhiteContentBoxWithNotRoundTopCornersWithoutTopPaddings(
    content: @Composable () -> Unit
) {
    // Corners left unnamed in RoundedCornerShape default to 0.dp, so the top corners are square.
    // Top padding is omitted, so the content starts flush with the top edge of the white area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomStart = JalvelixTheme.dimens.size20, bottomEnd = JalvelixTheme.dimens.size20))
            .background(Color.White)
            .padding(
                start = JalvelixTheme.dimens.size16,
                end = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun WhiteContentBoxWithoutRightPadding(
    content: @Composable () -> Unit
) {
    // End padding is omitted, so the content can reach the trailing edge. End is the left side in
    // right-to-left layouts, not always the right.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
            .background(Color.White)
            .padding(
                start = JalvelixTheme.dimens.size16,
                top = JalvelixTheme.dimens.size24,
                bottom = JalvelixTheme.dimens.size16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun WhiteContentBoxSmallTopPadding(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // This is the same card as WhiteContentBox, except the top padding is size16 instead of
    // size24.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
            .background(Color.White)
            .padding(
                start = JalvelixTheme.dimens.size16,
                top = JalvelixTheme.dimens.size16,
                end = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier is applied to this inner Column, not to the card, so it acts
        // inside the white padding. fillMaxWidth is appended after it.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun WhiteContentBoxWithNotRoundBottomCorners(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Here the caller's modifier is applied to the Box before the clip, so any size or outer
    // padding it adds lies outside the rounded white area. The fill uses jalvelixColors.white
    // rather than Color.White, the padding is size16 on all four sides, and the bottom corners are
    // square.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20))
            .background(jalvelixColors.white)
            .padding(all = JalvelixTheme.dimens.size16),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
