/*
 * Renders an h1 to h4 element as a single Material 3 Text whose style, line height and padding
 * depend on the heading level. The element's text() is used, so any nested inline markup is
 * flattened to plain text. The caller's color applies at every level, and any other tag name
 * produces no output.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import android.util.Log

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun HeadingView(typography: ExtendedTypography, element: Element, color: Color) {
    // text() joins the text of all descendants, so links or emphasis inside a heading are not kept
    // as separate spans or made clickable.
    val text = element.text()
    Log.d("MyLog", "title = $text")

    // Each level pairs a style with a line-height dimension: bastion32 with fontSize40, bastion24
    // with fontSize32, bastion20 with fontSize24, and bastion16 with fontSize20.
    when (element.tagName()) {
        "h1" -> {
            val lineHeight = JalvelixTheme.dimens.fontSize40
            val style = typography.bastion32
            // Unlike the other levels, h1 has bottom padding only, so nothing is added above it.
            val modifier =
                Modifier
                    .padding(bottom = JalvelixTheme.dimens.size16)

            Text(
                text = text,
                color = color,
                lineHeight = lineHeight,
                style = style,
                modifier = modifier
            )
        }

        "h2" -> {
            val lineHeight = JalvelixTheme.dimens.fontSize32
            val style = typography.bastion24
            // h2, h3 and h4 share the same size16 gap above and below; this padding adds to any
            // spacing from neighbouring views.
            val modifier =
                Modifier
                    .padding(
                        top = JalvelixTheme.dimens.size16,
                        bottom = JalvelixTheme.dimens.size16
                    )

            Text(
                text = text,
                color = color,
                lineHeight = lineHeight,
                style = style,
                modifier = modifier
            )
        }

        "h3" -> {
            val lineHeight = JalvelixTheme.dimens.fontSize24
            val style = typography.bastion20
            val modifier =
                Modifier
                    .padding(
                        top = JalvelixTheme.dimens.size16,
                        bottom = JalvelixTheme.dimens.size16
                    )

            Text(
                text = text,
                color = color,
                lineHeight = lineHeight,
                style = style,
                modifier = modifier
            )
        }

        "h4" -> {
            // The h4 line height, fontSize20, is the same one HtmlBlock uses for its plain-text
            // branch.
            val lineHeight = JalvelixTheme.dimens.fontSize20
            val style = typography.bastion16
            val modifier =
                Modifier
                    .padding(
                        top = JalvelixTheme.dimens.size16,
                        bottom = JalvelixTheme.dimens.size16
                    )

            Text(
                text = text,
                color = color,
                lineHeight = lineHeight,
                style = style,
                modifier = modifier
            )
        }
    }
}
