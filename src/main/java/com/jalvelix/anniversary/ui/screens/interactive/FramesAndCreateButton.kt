/*
 * Lays out the frames section of the interactive screen: a left-aligned heading, a full-width
 * frames picture and a button, each separated by the same spacer height. The button only flips the
 * caller's dialog flag to true. The caller owns that state and decides which dialog it opens.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Because the flag is a MutableState, every composable that reads showSelectDialog recomposes as
 * soon as the button sets it.
 */
@Composable
internal fun FramesAndCreateButton(
    typography: ExtendedTypography,
    showSelectDialog: MutableState<Boolean>
) {
    Text(
        text = "РАМКИ",
        modifier = Modifier.fillMaxWidth(),
        color = jalvelixColors.darkGray,
        textAlign = TextAlign.Start,
        style = typography.bastion20
    )
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
    Image(
        modifier = Modifier.fillMaxWidth(),
        bitmap = ImageBitmap.imageResource(R.drawable.frames_interactive),
        contentDescription = ""
    )
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
    // Taps only ever set the flag to true, so repeated taps change nothing. Setting it back to
    // false is up to whoever reads it.
    NavigationButtonWithoutHorizontalPaddings(
        onLaunchCallback = { showSelectDialog.value = true },
        name = "СОЗДАТЬ АВАТАРКУ"
    )
}
