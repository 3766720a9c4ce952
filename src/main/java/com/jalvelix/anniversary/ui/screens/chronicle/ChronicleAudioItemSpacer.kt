/*
 * Places a blank spacer whose width and height both come from the theme's size0 dimension, adding
 * no visible content to the audio item layout.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
internal fun ChronicleAudioItemSpacer(sliderState: SliderState) {
    Spacer(modifier = Modifier.size(JalvelixTheme.dimens.size0))
}
