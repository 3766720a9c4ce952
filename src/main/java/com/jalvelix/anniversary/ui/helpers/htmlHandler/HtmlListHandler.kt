/*
 * Renders the list items of an HTML element as Compose text rows, with bullets for ul and numbers
 * for ol. Each list view selects its list tags from the element, re-parses that markup with Ksoup,
 * and keeps each li's plain text. It then draws every item through TwoPartText, which prefixes it
 * with a marker, between a top and a bottom spacer.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

private const val TAG = "MyLog"

@Composable
fun ListView(
    typography: ExtendedTypography,
    element: Element,
    color: Color,
) {
    // select also matches the element itself when it is a ul, not only its descendants.
    val listElements = element.select("ul")
    Log.d(TAG, "element ListView = $listElements")
    // Parsing the serialized selection gives a standalone document to pull li items from; if no ul
    // exists, the list is empty and only the two spacers render.
    val listDoc = Ksoup.parse(listElements.toString())
    // Item texts are computed again whenever a different element is passed.
    val listOfValue = remember(element) { listDoc.select("li").map { it.text() } }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
        listOfValue.forEach { item ->
            Log.d(TAG, "List item = $item")
            // The four spaces plus the bullet character indent every item by the same fixed
            // prefix.
            TwoPartText("    \u2022 ",item, color)
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}

@Composable
fun OrderedListView(
    typography: ExtendedTypography,
    element: Element,
    color: Color,
) {
    val listElements = element.select("ol")
    Log.d(TAG, "element OrderedListView = $listElements")
    val listDoc = Ksoup.parse(listElements.toString())
    // text() flattens each li's inline markup into plain text, so links or emphasis inside items
    // are not styled.
    val listOfValue = remember(element) { listDoc.select("li").map { it.text() } }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
        listOfValue.forEachIndexed { index, item ->
            Log.d(TAG, "List item = $item")
            // Numbers come from position, not from the markup: the third li gets the prefix "
            // 3. ".
            TwoPartText("    ${index + 1}. ",item, color)
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}

/**
 * Joins prefix and item into one Text so both share color, size and style; the bottom padding
 * spaces consecutive items.
 */
@Composable
fun TwoPartText(
    firstPartText: String,
    secondPartText: String,
    color: Color = jalvelixColors.darkGray
) {
    val typography = LocalExtendedTypography.current
    Text(
        text = "$firstPartText$secondPartText",
        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
        color = color,
        fontSize = JalvelixTheme.dimens.fontSize20,
        style = typography.heliosRegular16
    )
}
