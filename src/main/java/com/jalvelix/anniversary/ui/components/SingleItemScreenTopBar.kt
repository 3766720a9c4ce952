/*
 * Draws a full-width white bar, 56 units tall, that holds only a square back button aligned to its
 * start edge. Tapping the button calls onClickBack and does nothing else. The bar keeps no state
 * of its own, so the caller decides what going back means, such as popping a navigation entry.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.NoRippleInteractionSource

@Composable
fun SingleItemScreenTopBar(
    onClickBack: () -> Unit,
) {
    // The 16-unit start padding is the bar's only horizontal inset. Children are packed from the
    // start and centred within the 56-unit height, so the 40-unit button sits with 8 units of
    // space above and below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(jalvelixColors.white)
            .height(JalvelixTheme.dimens.size56)
            .padding(start = JalvelixTheme.dimens.size16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The height of 40 followed by aspectRatio(1f) makes the button 40 by 40, and the border
        // follows that square with 12-unit rounded corners. Zero elevation, zero padding and a
        // transparent background override Button's defaults, so only the border and arrow show and
        // the icon stays centred.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Square, red-bordered back button without ripple or elevation
            Button(
                onClick = { onClickBack() },
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size40)
                    .border(
                        JalvelixTheme.dimens.size1,
                        jalvelixColors.red,
                        RoundedCornerShape(JalvelixTheme.dimens.size12)
                    )
                    .aspectRatio(1f)
                    .padding(JalvelixTheme.dimens.size0),
                interactionSource = remember { NoRippleInteractionSource() },
                elevation = ButtonDefaults.elevation(defaultElevation = JalvelixTheme.dimens.size0),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(JalvelixTheme.dimens.size0),
            ) {
                // With a null contentDescription, the arrow is treated as decorative, and it is
                // the button's only content.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        }
    }
}
