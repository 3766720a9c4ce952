/*
 * Renders a text whose font size shrinks step by step until its layout fits the available width,
 * and keeps it invisible until then. Two remembered states drive it: the style, which each
 * overflowing layout callback replaces to trigger another layout, and a flag the drawWithContent
 * modifier reads before painting.
 */
package com.jalvelix.anniversary.ui.utils

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isUnspecified

@Composable
fun AutoResizedText(
    text: String,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    modifier: Modifier = Modifier,
    color: Color = style.color,
) {

    // Remembered without a key, so it starts from the passed style and is not reset if that
    // argument later changes.
    var resizedTextStyle by remember {
        mutableStateOf(style)
    }
    var shouldDraw by remember {
        mutableStateOf(false)
    }

    val defaultFontSize = MaterialTheme.typography.bodyMedium.fontSize

    // Shrinks the font by 5% per layout pass until the text fits its width;
    // nothing is drawn until it fits.
    val onTextLayout = remember(style, defaultFontSize) {
        { result: TextLayoutResult ->
            if (result.didOverflowWidth) {
                // An unspecified size gets bodyMedium's size as a starting value before scaling;
                // for example, 14.sp becomes 13.3.sp on this pass.
                if (resizedTextStyle.fontSize.isUnspecified) {
                    resizedTextStyle = resizedTextStyle.copy(fontSize = defaultFontSize)
                }
                resizedTextStyle =
                    resizedTextStyle.copy(fontSize = resizedTextStyle.fontSize * 0.95)
            } else {
                // Nothing here sets the flag back to false, so content stays drawn once any layout
                // has fit.
                shouldDraw = true
            }
        }
    }

    Text(
        text = text,
        color = color,
        style = resizedTextStyle,
        modifier = modifier.drawWithContent {
            if (shouldDraw) {
                drawContent()
            }
        },
        onTextLayout = onTextLayout
    )
}
