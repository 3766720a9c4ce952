/*
 * Provides the app's small reusable Compose buttons: a circular close button, circular and square
 * gray icon buttons, and white outlined icon and text buttons. Each function reads its sizes from
 * JalvelixTheme.dimens and its colours from jalvelixColors, then forwards taps to a
 * caller-supplied lambda. The circular and square gray variants wrap a Material3 Button in a
 * full-width Row. The Row's horizontal arrangement places the button, and the Row's bottom padding
 * spaces it from content below. The white variants are a clickable Box that takes the caller's
 * modifier instead, so the caller handles placement.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Draws a close icon in a translucent-white circle, pushed to the right edge by Arrangement.End,
 * and calls onCloseDialogClick on tap.
 */
@Composable
fun CloseDialogButton(onCloseDialogClick: () -> Unit) {
    // fillMaxWidth is what lets Arrangement.End push the button to the right. Without it the Row
    // would wrap the button and the arrangement would do nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = JalvelixTheme.dimens.size16),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The modifier order matters: the box is sized first, then clipped to a circle, then
        // padded. The padding shrinks the painted surface inside the clipped area, so if size48
        // and size8 are 48 and 8 dp, the visible circle is 48 − 2·8 = 32 dp across.
        Button(
            onClick = {
                onCloseDialogClick.invoke()
            },
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .clip(CircleShape)
                .padding(JalvelixTheme.dimens.size8),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.white20,
                contentColor = jalvelixColors.white
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The icon keeps its own vector colours because no colorFilter is set, unlike the gray
            // variants below.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = "Закрыть"
            )
        }
    }
}

/**
 * Same layout as CloseDialogButton, but with a light-gray fill, a caller-chosen icon and
 * caller-chosen horizontal placement.
 */
@Composable
fun RoundGrayButton(
    iconDrawable: Int,
    arrangement: Arrangement.Horizontal,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = JalvelixTheme.dimens.size16),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = {
                onClick.invoke()
            },
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .clip(CircleShape)
                .padding(JalvelixTheme.dimens.size8),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.lightGray,
                contentColor = jalvelixColors.darkGray
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // Tinting with darkGray recolours every non-transparent pixel of the vector, so any
            // icon passed in renders in one flat colour.
            Image(
                imageVector = ImageVector.vectorResource(id = iconDrawable),
                contentDescription = "Закрыть",
                colorFilter = ColorFilter.tint(jalvelixColors.darkGray)
            )
        }
    }
}

/**
 * Square counterpart of RoundGrayButton: no clip, and the rounded corners come from the Button
 * shape. The Row has no bottom padding, so spacing below is left to the caller.
 */
@Composable
fun SquareGrayButton(
    iconDrawable: Int,
    arrangement: Arrangement.Horizontal,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top
    ) {
        // The corner radius (size8) is applied to the 32 dp surface left after padding, not to the
        // full 48 dp box.
        Button(
            onClick = {
                onClick.invoke()
            },
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .padding(JalvelixTheme.dimens.size8),
            shape = RoundedCornerShape(JalvelixTheme.dimens.size8),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.lightGray,
                contentColor = jalvelixColors.darkGray
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = iconDrawable),
                contentDescription = "Закрыть",
                colorFilter = ColorFilter.tint(jalvelixColors.darkGray)
            )
        }
    }
}

/**
 * Outlined square icon button. The caller's modifier comes first in the chain, so external
 * placement is applied before the click handling and fixed sizing.
 */
@Composable
fun SquareWhiteButton(
    iconDrawable: Int,
    arrangement: Arrangement.Horizontal,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The chain runs: clickable, fixed size40 square, rounded clip, red border, white background.
    // The border uses the same corner shape as the clip, so the outline follows the clipped
    // corners.
    Box(
        modifier = modifier.clickable {
            onClick.invoke()
        }.size(JalvelixTheme.dimens.size40)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.red,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .background(
                color = jalvelixColors.white
            )
    ) {
        // Centered inside the fixed square and tinted red to match the border.
        Image(
            imageVector = ImageVector.vectorResource(id = iconDrawable),
            contentDescription = "",
            modifier = Modifier.align(
                Alignment.Center,
            ),
            colorFilter = ColorFilter.tint(jalvelixColors.red)
        )
    }
}

/**
 * Text version of SquareWhiteButton. Only its height is fixed, so the width grows with the text
 * plus size12 of padding on each side.
 */
@Composable
fun SquareTextWhiteButton(
    text: String,
    arrangement: Arrangement.Horizontal,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Read once per composition from the CompositionLocal. It supplies the bastion18 style used by
    // the label.
    val typography = LocalExtendedTypography.current
    // The horizontal padding comes last in the chain, so the border and background cover the whole
    // box while only the text is inset.
    Box(
        modifier = modifier.clickable { onClick() }
            .height(JalvelixTheme.dimens.size40)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.red,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .background(
                color = jalvelixColors.white
            )
            .padding(horizontal = JalvelixTheme.dimens.size12)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(
                Alignment.Center,
            ),
            color = jalvelixColors.red,
            style = typography.bastion18
        )
    }
}
