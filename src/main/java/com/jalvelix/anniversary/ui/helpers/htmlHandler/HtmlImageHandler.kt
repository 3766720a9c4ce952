/*
 * Renders an HTML image element as a tappable Compose image with an optional caption, and shows a
 * full-size photo dialog after a tap. It reads the src, alt, title, width and height attributes
 * from the element and derives the image's aspect ratio from the size values. A tap stores the URL
 * and raises a flag in saveable state, and that flag decides whether the dialog is shown.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun ImageFromUrl(
    typography: ExtendedTypography,
    element: Element,
) {
    // rememberSaveable keeps the open state of the dialog across activity recreation, such as a
    // rotation.
    val showFullSizeDialog = rememberSaveable { mutableStateOf(false) }
    // Stays null until the first tap, which is why the dialog call below needs a fallback.
    val selectedPhotoItem = rememberSaveable { mutableStateOf<String?>(null) }

    val url = element.attr("src")
    val title = element.attr("title")

    val widthStr = element.attr("width")
    val heightStr = element.attr("height")
    // Values such as "100%", "auto" or an empty attribute fail to parse and become null, which
    // sends the ratio to the fallback.
    val finalWidth = widthStr.toIntOrNull()
    val finalHeight = heightStr.toIntOrNull()

    // Falls back to 1.5 when the size attributes are missing or not usable
    val aspectRatio =
        if (finalWidth != null && finalHeight != null && finalWidth > 0 && finalHeight > 0)
            // Converting to Float before dividing keeps the fraction: a width of 800 and a height
            // of 600 give about 1.333, whereas integer division would give 1.
            finalWidth.toFloat() / finalHeight
        else 1.5f

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click handler sets the URL before the flag, so the dialog has the image when it
        // first composes.
        ImageWithPreloader(
            imageUrl = url,
            contentDescription = element.attr("alt"),
            modifier =
                Modifier
                    .clickable(
                        onClick = {
                            selectedPhotoItem.value = url
                            showFullSizeDialog.value = true
                        },
                    ).padding(bottom = JalvelixTheme.dimens.size16)
                    .aspectRatio(aspectRatio)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            size = JalvelixTheme.dimens.size8,
                        ),
                    ),
        )
        // The caption is shown only when the title attribute holds text.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier =
                    Modifier.padding(
                        bottom = JalvelixTheme.dimens.size16,
                    ),
                color = jalvelixColors.black,
                fontSize = JalvelixTheme.dimens.fontSize18,
                textAlign = TextAlign.Start,
                style = typography.heliosRegular14,
            )
        }
    }

    // Closing the dialog clears only the flag, and the stored URL is replaced on the next tap.
    if (showFullSizeDialog.value) {
        FullSizePhotoDialog(
            image = selectedPhotoItem.value ?: "",
            onCloseDialog = {
                showFullSizeDialog.value = false
            },
        )
    }
}
