/*
 * Renders a section title as one clickable row: red text in the bastion32 style, optionally
 * followed by a right-pointing chevron. The whole row, including its 24-unit bottom padding, is
 * the click target. The row shows no ripple or other press feedback. The caller passes the
 * typography object, so the font comes from that ExtendedTypography argument.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.NoRippleInteractionSource

@Composable
fun ModuleTitleWithTransition(
    typography: ExtendedTypography,
    title: String,
    contentDescription: String = "",
    showChevron: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Remembering the source keeps the same instance across recompositions. Together with
    // indication = null, it removes any visual press effect.
    val interactionSource = remember { NoRippleInteractionSource() }
    Row(
        modifier = Modifier
            .padding(bottom = JalvelixTheme.dimens.size24)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the chevron leaves free. A long title therefore
        // wraps onto more lines instead of pushing the chevron out of the row. Each line is 32
        // units tall.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = jalvelixColors.red,
            lineHeight = JalvelixTheme.dimens.fontSize32,
            style = typography.bastion32,
        )
        // When showChevron is false, only the text is drawn and contentDescription goes unused.
        // With the default empty string, the chevron gets an empty accessibility label.
        if (showChevron) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
                contentDescription = contentDescription,
                modifier = Modifier.padding(end = JalvelixTheme.dimens.size8)
            )
        }
    }
}
