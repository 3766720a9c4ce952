/*
 * Shows an indeterminate circular spinner centered in a box, sized from theme dimens. The
 * full-width variant takes a color and modifier; the small variant is always red.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun RoundProgressBar(
    color: Color = jalvelixColors.red,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, and full width and the size100 height are
    // appended after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(JalvelixTheme.dimens.size100)
    ) {
        // The spinner gets a fresh Modifier, so the caller's modifier only reaches the outer box.
        CircularProgressIndicator(
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .align(Alignment.Center),
            color = color,
        )
    }

}

@Composable
fun RedRoundProgressBarSmall() {
    // The height is fixed at size60, while the width wraps to the size24 spinner.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .height(JalvelixTheme.dimens.size60)
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(JalvelixTheme.dimens.size24)
                .align(Alignment.Center),
            color = jalvelixColors.red,
        )
    }
}
