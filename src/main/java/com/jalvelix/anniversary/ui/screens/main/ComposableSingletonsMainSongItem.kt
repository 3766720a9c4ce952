/*
 * Keeps one shared composable lambda that takes a SliderState, ignores it and draws nothing
 * visible.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

internal object ComposableSingletonsMainSongItem {
    /**
     * The spacer is size0 in both dimensions, so it takes no space wherever this lambda is
     * supplied.
     */
    @JvmField
    val `lambda-1`: @Composable (SliderState) -> Unit = { sliderState ->
        Spacer(
            modifier = Modifier
                .size(size = JalvelixTheme.dimens.size0)
        )
    }
}
