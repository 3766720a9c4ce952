/*
 * Parses the content string as HTML with Ksoup and passes the resulting document, together with
 * the typography, to HtmlHandler.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.runtime.Composable
import com.fleeksoft.ksoup.Ksoup
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlHandler
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
fun MainContent(typography: ExtendedTypography, content: String) {
    val parsed = Ksoup.parse(content)
    HtmlHandler(parsed, typography)
}
