// Written from its callers: text drawn in a fill colour over an outline of another colour.
package com.jalvelix.anniversary.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle

/**
 * The outline is the same text drawn as a stroke outlineWidth pixels wide; half of it falls
 * outside the glyphs, and the filled text is drawn on top.
 */
@Composable
fun OutlinedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    outlineColor: Color,
    style: TextStyle,
    outlineWidth: Float,
) {
    Box(modifier = modifier) {
        Text(
            text = text,
            color = outlineColor,
            style = style.copy(drawStyle = Stroke(width = outlineWidth))
        )
        Text(
            text = text,
            color = color,
            style = style
        )
    }
}
