/*
 * Compose button composables that draw a rounded, bordered box or row around a label and run a
 * callback when tapped. Each takes its sizes from JalvelixTheme.dimens and draws the label in the
 * bastion18 style. That style comes either from LocalExtendedTypography or from a typography
 * argument the caller passes. In the three navigation variants one color serves for border, text
 * and icon, while the two detail variants always draw red on white. The variants differ in outer
 * padding, clipping, background, label casing, a trailing icon, and whether a click handler is
 * attached.
 */
package com.jalvelix.anniversary.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Padding comes before fillMaxWidth, so the 16 start and end inset lies outside the border and the
 * border spans the remaining width. The clickable area matches the bordered box, not the inset.
 */
@Composable
fun NavigationButton(
    modifier: Modifier = Modifier,
    name: String,
    color: Color = jalvelixColors.red,
    onLaunchCallback: () -> Unit
) {
    // Reading the typography from the composition local means callers need not pass it, unlike the
    // icon and detail variants.
    val typography = LocalExtendedTypography.current
    Box(
        modifier = modifier
            .padding(start = JalvelixTheme.dimens.size16, end = JalvelixTheme.dimens.size16)
            .fillMaxWidth()
            .border(
                JalvelixTheme.dimens.size1,
                color,
                RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .clickable { onLaunchCallback.invoke() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = JalvelixTheme.dimens.size16,
                vertical = JalvelixTheme.dimens.size12
            ),
            text = name,
            color = color,
            style = typography.bastion18
        )
    }
}

/**
 * Fills the whole given width with no outer inset. Clipping comes before border, background and
 * clickable, so the fill color and the press ripple stay inside the 8 radius corners. The centered
 * text alignment keeps wrapped labels centered on every line.
 */
@Composable
fun NavigationButtonWithoutHorizontalPaddings(
    name: String,
    modifier: Modifier = Modifier,
    color: Color = jalvelixColors.red,
    backgroundColor: Color = Color.Transparent,
    onLaunchCallback: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
            .border(
                JalvelixTheme.dimens.size1,
                color,
                RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .background(backgroundColor)
            .clickable { onLaunchCallback.invoke() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = JalvelixTheme.dimens.size16,
                vertical = JalvelixTheme.dimens.size12
            ),
            text = name,
            color = color,
            style = typography.bastion18,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NavigationButtonWithIcon(
    name: String,
    @DrawableRes iconId: Int,
    typography: ExtendedTypography,
    color: Color,
    modifier: Modifier = Modifier,
    onLaunchCallback: () -> Unit
) {
    // The order of the modifiers matters. The 48 minimum height and the border come first, then
    // clickable, then the inner padding. As a result the padding sits inside the border and the
    // whole padded area reacts to taps. Absolute.Center centers the content the same way in
    // left-to-right and right-to-left layouts.
    Row(
        modifier = modifier
            .heightIn(min = JalvelixTheme.dimens.size48)
            .border(
                JalvelixTheme.dimens.size1, color,
                RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .clickable { onLaunchCallback.invoke() }
            .padding(
                horizontal = JalvelixTheme.dimens.size16,
                vertical = JalvelixTheme.dimens.size12
            ),
        horizontalArrangement = Arrangement.Absolute.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty name shows only the icon, which also drops the 8 gap that would otherwise
        // precede it; any other name is shown in upper case.
        if (!name.isEmpty()) {
            Text(
                modifier = Modifier.padding(end = JalvelixTheme.dimens.size8),
                text = name.uppercase(),
                color = color,
                style = typography.bastion18
            )
        }
        // The tint recolors the vector to the same color as the border and label; the empty
        // content description leaves the image without a spoken label.
        Image(imageVector = ImageVector.vectorResource(iconId), "", colorFilter = ColorFilter.tint(color))
    }
}

/**
 * Background comes before padding, so white fills the 16 start and bottom margin while the border
 * sits inside it. The click modifier is added only when onClick is non-null, so a null handler
 * leaves no tap target at all.
 */
@Composable
fun DetailButton(
    typography: ExtendedTypography, name: String, modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .background(
                jalvelixColors.white
            )
            .padding(
                start = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            )
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.red,
                RoundedCornerShape(JalvelixTheme.dimens.size12)
            ).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = JalvelixTheme.dimens.size16,
                vertical = JalvelixTheme.dimens.size8
            ),
            text = name, color = jalvelixColors.red,
            style = typography.bastion18
        )
    }
}


/**
 * Like DetailButton but without the outer start and bottom margin, so the white background and the
 * border share the same bounds. The background is not clipped, so white shows behind the 12 radius
 * corners.
 */
@Composable
fun DetailButtonWithoutPadding(
    typography: ExtendedTypography, name: String, modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // The box is clickable even when onClick is null, in which case a tap runs nothing.
    Box(
        modifier = modifier
            .background(
                jalvelixColors.white
            )
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.red,
                RoundedCornerShape(JalvelixTheme.dimens.size12)
            ).clickable { onClick?.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // The label is inset 16 horizontally and 8 vertically from the border and pinned to the
        // top-start corner.
        Text(
            modifier = Modifier.padding(
                horizontal = JalvelixTheme.dimens.size16,
                vertical = JalvelixTheme.dimens.size8
            ),
            text = name, color = jalvelixColors.red,
            style = typography.bastion18
        )
    }
}
