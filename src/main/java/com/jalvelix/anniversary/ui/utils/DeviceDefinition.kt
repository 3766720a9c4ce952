/*
 * Reports whether the current window is at least 560 dp wide by converting its pixel width with
 * the display density.
 */
package com.jalvelix.anniversary.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.window.layout.WindowMetricsCalculator

@Composable
fun isTablet(): Boolean {
    val context = LocalContext.current
    val windowMetricsCalculator = WindowMetricsCalculator.getOrCreate()
    val width = windowMetricsCalculator
        .computeCurrentWindowMetrics(context)
        .bounds.width()
    // 1080 px at density 2.625 is about 411 dp, which gives false.
    val widthDp = width / context.resources.displayMetrics.density
    return !(widthDp < 560f )
}
