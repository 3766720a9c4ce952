/*
 * Renders one parsed HTML image element as a picture whose shape comes from its width and height
 * attributes. It can overlay white caption text at the bottom-left and is followed by a fixed
 * vertical gap. The Box stacks the caption on top of the image, so the text sits within the
 * image's rounded frame.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun WideImageView(
    typography: ExtendedTypography,
    element: Element,
) {
    val src = element.attr("src")
    val description = element.attr("description")
    // A value such as "800px" is not a plain integer, so it parses to null and the fallback ratio
    // applies.
    val width = element.attr("width").toIntOrNull()
    val height = element.attr("height").toIntOrNull()
    // Fall back to a 3:2 ratio when the size attributes are missing or unusable
    val aspectRatio = if (width != null && height != null && width > 0 && height > 0) {
        // For example, width "800" and height "400" give 2.0, so the image is drawn twice as wide
        // as it is tall.
        width.toFloat() / height.toFloat()
    } else {
        1.5f
    }

    // Box draws its children in order, so the Text declared later is painted over the image.
    Box(contentAlignment = Alignment.TopStart) {
        ImageWithPreloader(
            imageUrl = src,
            scale = ContentScale.Crop,
            modifier = Modifier
                .padding(bottom = JalvelixTheme.dimens.size8)
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size8)),
        )

        // An absent description attribute reads as an empty string, so no caption is shown.
        if (description.isNotEmpty()) {
            Text(
                text = description,
                color = jalvelixColors.white,
                lineHeight = JalvelixTheme.dimens.fontSize24,
                style = typography.bastion24,
                modifier = Modifier
                    .padding(start = JalvelixTheme.dimens.size24, bottom = JalvelixTheme.dimens.size24)
                    .align(Alignment.BottomStart),
            )
        }
    }

    // This sits outside the Box, so the gap follows the whole image block instead of overlapping
    // it.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
}
