/*
 * Builds vertical gradient brushes whose colour stops sit at running totals of the given heights.
 */
package com.jalvelix.anniversary.ui.utils

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun createGradient(colors: List<Color>, heights: List<Float>): Brush {
    val stops = mutableListOf<Pair<Float, Color>>()
    var currentStop = 0f

    for (i in colors.indices) {
        // Each stop is the sum of the heights so far, so heights 0.1 and 0.2 give stops 0.1 and
        // 0.3; heights must have at least as many entries as colors.
        currentStop += heights[i]
        stops.add(Pair(currentStop, colors[i]))
    }

    return Brush.verticalGradient(*stops.toTypedArray())
}

fun SetGradient(): Brush {
    val colors = listOf(Color.Red, Color.Blue, Color.Red, Color.Yellow, Color.Red, Color.Cyan, Color.Gray)
    // These heights sum to 1.0, so the last stop reaches the bottom, and the top 10% is solid red.
    val heights = arrayOf(0.1f, 0.2f, 0.05f, 0.15f, 0.25f, 0.15f, 0.1f)

    return createGradient(colors, heights.toList())
}
