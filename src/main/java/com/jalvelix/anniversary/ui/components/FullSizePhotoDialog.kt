/*
 * Shows one image full screen in a dialog, on a black background, with a round close button laid
 * over its top-end corner. The caller owns visibility: back press, outside dismissal, a tap on the
 * backdrop and the button all call onCloseDialog, and the caller must then stop composing the
 * dialog for it to close.
 */
package com.jalvelix.anniversary.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun FullSizePhotoDialog(
    image: String,
    onCloseDialog: () -> Unit
) {
    // This runs in the composable body, so it logs on every composition of the dialog, not once
    // per opening.
    Log.d("MyLog", "FullSizePhotoDialog image = $image")
    // Turning off the platform default width lets the dialog content fill the whole screen instead
    // of a narrow centered window.
    Dialog(
        onDismissRequest = onCloseDialog,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The backdrop fills the dialog and closes it on a tap; alignment only places children
        // that set no align of their own.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(jalvelixColors.black)
                .clickable { onCloseDialog() },
            contentAlignment = Alignment.TopStart
        ) {
            // The image fills the height and is centered; zoom handling is left to ImageWithZoom.
            ImageWithZoom(
                imageUrl = image,
                modifier = Modifier.fillMaxHeight().align(Alignment.Center)
            )
        }
        // Emitted after the Box, so it draws over the image. Arrangement.End with Alignment.Top
        // pins the button to the top-end corner.
        Row(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The padding comes after size and clip, so it insets the button inside its
            // circle-clipped slot. The icon's own padding shrinks the glyph within the button,
            // since contentPadding is zero.
            Button(
                onClick = { onCloseDialog() },
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size48)
                    .clip(CircleShape)
                    .padding(JalvelixTheme.dimens.size8),
                colors = ButtonDefaults.buttonColors(
                    containerColor = jalvelixColors.white20,
                    contentColor = jalvelixColors.white
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Icon(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(JalvelixTheme.dimens.size8),
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        tint = jalvelixColors.white
                    )
                }
            )
        }
    }
}
