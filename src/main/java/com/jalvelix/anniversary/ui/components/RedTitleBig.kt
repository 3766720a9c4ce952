/*
 * Renders a title as upper-case red text with a theme bottom padding; the two composables match
 * except that one uses the 32 font size and style and the other the 40 ones.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun RedTitleBig(
    typography: ExtendedTypography,
    name: String,
    modifier: Modifier = Modifier
) {
    // The explicit fontSize overrides any size carried by the style, and the padding is chained
    // after the caller's modifier.
    Text(
        text = name.uppercase(),
        modifier = modifier
            .padding(bottom = JalvelixTheme.dimens.size24),
        color = jalvelixColors.red,
        fontSize = JalvelixTheme.dimens.fontSize32,
        style = typography.bastion32
    )
}

@Composable
fun RedTitleExtraBig(
    typography: ExtendedTypography,
    name: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = name.uppercase(),
        modifier = modifier
            .padding(bottom = JalvelixTheme.dimens.size24),
        color = jalvelixColors.red,
        fontSize = JalvelixTheme.dimens.fontSize40,
        style = typography.bastion40
    )
}
