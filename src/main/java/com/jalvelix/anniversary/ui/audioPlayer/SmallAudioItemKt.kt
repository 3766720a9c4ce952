/*
 * One shared composable lambda that takes a SliderState, ignores it, and draws a zero-size Spacer,
 * so it occupies no space and shows nothing.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsSmallAudioItem {
    internal val lambda_1: @Composable (SliderState) -> Unit =
        {
            Spacer(modifier = Modifier.size(0.dp))
        }
}
