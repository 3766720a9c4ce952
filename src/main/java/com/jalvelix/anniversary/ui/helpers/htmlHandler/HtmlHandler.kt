/*
 * Turns HTML into Compose views. HtmlBlock either shows the raw string as one styled Text, or
 * parses it with Ksoup and passes the Document to HtmlHandler. HtmlHandler walks the top-level
 * body elements and picks one view composable per tag name; tags missing from the when produce
 * nothing. Paragraph links come back through an onClick callback into the openedLink state, which
 * the next composition passes to OpenBrowser.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import android.util.Log

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.OpenBrowser

@Composable
fun HtmlHandler(doc: Document, typography: ExtendedTypography, color: Color = jalvelixColors.darkGray) {
    // Holds a link clicked in a paragraph until the next composition handles it; remember keeps
    // the value across recompositions of this call.
    val openedLink = remember { mutableStateOf<String?>(null) }

    // Setting the value triggers a recomposition, which opens the link once; resetting it to null
    // here stops later recompositions from opening it again.
    openedLink.value?.let {
        OpenBrowser(it)
        openedLink.value = null
    }

    // Iterate over all the elements in the body
    doc.body().children().forEach { element: Element ->
        Log.d("MyLog", "element = ${element.tagName()}")
        // Only direct children of body are matched here; any nested elements are left to the view
        // chosen for their parent.
        when (element.tagName()) {
            "statistic" -> StatisticView(typography, element)

            "slider" -> SliderView(typography, element)

            "img" -> ImageFromUrl(typography, element)

            "widepicture" -> WideImageView(typography, element)

            "p" -> {
                // Paragraphs whose text() is empty, such as <p></p>, are skipped and draw no
                // TextView.
                if (element.text().isNotEmpty()) {
                    TextView(typography, element, color,
                        onClick = { link ->
                            Log.d("MyLog", "link = $link")
                            openedLink.value = link
                        },
                    )
                }
            }

            "h1", "h2", "h3", "h4" -> HeadingView(typography, element, color)

            "ol" -> OrderedListView(typography, element, color)

            "ul" -> ListView(typography, element, color)

            "quoteblock" -> QuoteblockView(typography, element)

            "audioblock" -> AudioView(element.attr("src"))

            "formatedtable" -> TableView(typography, element)
        }
    }
}

@Composable
fun HtmlBlock(htmlText: String, typography: ExtendedTypography, color: Color = jalvelixColors.darkGray) {
    // Only a literal "<p>" switches to parsing. "Hello" is shown as plain text, while "<p>Hi</p>"
    // goes through Ksoup. A string like "<h1>Title</h1>" with no "<p>" takes the plain branch, so
    // its tags appear as visible text.
    if (!htmlText.contains("<p>")) {
        val lineHeight = JalvelixTheme.dimens.fontSize20
        val style = typography.heliosRegular16
        Text(
            text = htmlText,
            color = jalvelixColors.darkGray,
            lineHeight = lineHeight,
            style = style,
        )
    } else {
        // Ksoup.parse builds a full document, so the top-level tags of a fragment end up as body
        // children for HtmlHandler.
        val doc = Ksoup.parse(htmlText)
        HtmlHandler(doc, typography, color)
    }
}
