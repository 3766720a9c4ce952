/*
 * Renders a quote block described by attributes of a parsed HTML element: the quote text, a
 * background image address and an author. The background image is painted, cropped, behind a
 * rounded box, and the quote, a white divider and the author are stacked at its bottom start. A
 * fixed spacer is emitted after the box, into the caller's layout.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun QuoteblockView(typography: ExtendedTypography, element: Element) {
    Log.d("MyLog", "element QuoteblockView = $element")
    val textQuoteblock = element.attr("text")
    val background = element.attr("background")
    val author = element.attr("author")

    // The painter loads the background address asynchronously, and the paint modifier below draws
    // it behind the content; Crop fills the box while keeping the image's aspect ratio.
    val painter = rememberAsyncImagePainter(model = background)

    // The top padding of size64 leaves a band of visible image above the text column.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .paint(painter, contentScale = ContentScale.Crop)
            .padding(top = JalvelixTheme.dimens.size64),
        contentAlignment = Alignment.TopStart
    ) {

        // BottomStart overrides the box's TopStart alignment, so the text column rests at the
        // bottom of the box.
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(JalvelixTheme.dimens.size24),
            verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the quote passes through symbolsReplace; the author is shown as it was read.
            val quoteText = textQuoteblock.symbolsReplace()
            Text(
                text = quoteText,
                color = jalvelixColors.white,
                fontSize = JalvelixTheme.dimens.fontSize32,
                style = typography.bastion24
            )

            Divider(
                modifier = Modifier.padding(vertical = JalvelixTheme.dimens.size16),
                thickness = JalvelixTheme.dimens.size1,
                color = jalvelixColors.white
            )

            Text(
                text = author,
                color = jalvelixColors.white,
                fontSize = JalvelixTheme.dimens.fontSize18,
                style = typography.bastion20
            )
        }
    }

    // The spacer sits outside the clipped box, so it adds gap after the box rather than inside the
    // image.
    Spacer(Modifier.height(JalvelixTheme.dimens.size16))

}
