/*
 * Two composables that render text after it passes through symbolsReplace, both in the theme's
 * dark gray. They differ only in style and font size, and in whether a caller modifier with bottom
 * padding is applied.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun AnnotationContent(
    typography: ExtendedTypography,
    text: String,
    modifier: Modifier = Modifier
) {

    // An explicit fontSize overrides the size set in the style.
    Text(
        text = text.symbolsReplace(),
        modifier = modifier.padding(bottom = JalvelixTheme.dimens.size24),
        color = jalvelixColors.darkGray,
        fontSize = JalvelixTheme.dimens.fontSize24,
        style = typography.heliosBold18,
    )
}

/**
 * Takes no modifier, so it adds no padding and the caller controls the layout.
 */
@Composable
fun AnnotationContentWithoutPadding(
    typography: ExtendedTypography,
    text: String
) {

    Text(
        text = text.symbolsReplace(),
        color = jalvelixColors.darkGray,
        fontSize = JalvelixTheme.dimens.fontSize20,
        style = typography.heliosBold16,
    )
}
