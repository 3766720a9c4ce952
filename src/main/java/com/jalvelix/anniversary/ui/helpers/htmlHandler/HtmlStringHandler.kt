/*
 * Turns a ksoup HTML element into a styled Compose AnnotatedString and shows it as tappable text.
 * TextView calls parseHtml, which walks the element's direct children. Anchor tags become red
 * underlined spans carrying a "URL" annotation that holds the href, and i tags get italic style.
 * Every other child is appended as its serialized HTML after symbolsReplace strips a fixed set of
 * entities and tags. onTextLayout stores the layout so the tap handler can map a tap point to a
 * character offset and look up the link there.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.Node
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun TextView(
    typography: ExtendedTypography,
    element: Element,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    val textString = parseHtml(element, typography)
    // A plain local rather than remembered state: onTextLayout writes it and the tap callback
    // reads it. Until the first layout it stays null, and taps are ignored.
    var layoutResult: TextLayoutResult? = null
    Text(
        text = textString,
        modifier = modifier
            .pointerInput(textString) {
                // Resolve the tapped character and forward the link annotated at that position
                detectTapGestures { offsetPosition ->
                    layoutResult?.let {
                        val position = it.getOffsetForPosition(offsetPosition)
                        // With start equal to end, the lookup asks only for annotations covering
                        // the tapped offset. A tap on unlinked text finds nothing and calls no
                        // callback.
                        textString.getStringAnnotations(
                            tag = "URL",
                            start = position,
                            end = position
                        ).firstOrNull()?.let { result ->
                            onClick.invoke(result.item)
                        }
                    }
                }
            }
            .padding(bottom = JalvelixTheme.dimens.size16),
        color = color,
        lineHeight = JalvelixTheme.dimens.fontSize24,
        onTextLayout = {
            layoutResult = it
        },
        style = typography.heliosRegular16
    )
}

fun parseHtml(element: Element, typography: ExtendedTypography): AnnotatedString {
    return buildAnnotatedString { appendParagraphWithLinks(element, typography) }
}

private fun AnnotatedString.Builder.appendParagraphWithLinks(
    element: Element,
    typography: ExtendedTypography
) {
    // Only direct children are visited. text() flattens the content of a and i tags, so any markup
    // nested inside them is lost.
    element.childNodes().forEach { childNode: Node ->
        when {
            childNode is Element && childNode.tagName() == "a" -> {
                val linkText = childNode.text()
                // The annotation and style are pushed together and popped in reverse order below,
                // so both cover exactly linkText.
                pushStringAnnotation(tag = "URL", annotation = childNode.attr("href"))
                pushStyle(
                    SpanStyle(
                        color = jalvelixColors.red,
                        textDecoration = TextDecoration.Underline
                    )
                )
                append(linkText)
                pop()
                pop()
            }

            childNode is Element && childNode.tagName() == "i" -> {
                val italicText = childNode.text()
                pushStyle(typography.heliosItalic16)
                append(italicText)
                pop()
            }

            else -> {
                // Text nodes and unmatched elements arrive as serialized HTML, and symbolsReplace
                // cleans up only the listed forms. For example, "<b>Hi</b>" becomes "Hi" and
                // "<br>" becomes a newline, while a span tag stays literal.
                append(childNode.toString().symbolsReplace())
            }
        }
    }
}

/**
 * "&amp;" is decoded after the other entities, so "&amp;lt;" becomes the text "&lt;" rather than
 * "<".
 */
fun String.symbolsReplace() = this
    .replace("&nbsp;", " ")
    .replace("&lt;", "<")
    .replace("&gt;", ">")
    .replace("&amp;", "&")
    .replace("&quot;", "\"")
    .replace("&apos;", "'")
    .replace("<b>", "")
    .replace("</b>", "")
    .replace("<br>", "\n")
    .replace("<p>", "")
    .replace("</p>", "")
    .replace("<h3>", "")
    .replace("</h3>", "")
