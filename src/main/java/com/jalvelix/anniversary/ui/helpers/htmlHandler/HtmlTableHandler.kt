/*
 * Renders an HTML table as a Compose column made of a header row, a divider and one row per table
 * body row. TableView parses the element's markup into a map from header text to that column's
 * cell texts. It takes the headers from `thead th` and the cells from each `tbody tr`, and for
 * each cell it prefers the text of its first bold child. That single map then drives both the
 * header row and the data rows, so the map's key order sets the column order.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun TableView(
    typography: ExtendedTypography,
    element: Element,
) {
    Log.d("MyLog", "element TableView 1 = $element")
    // Parses the element's markup again and takes its first `formatedtable` tag. If there is none,
    // the map stays empty and only the empty header row and the divider are drawn.
    val tableElement = Ksoup.parse(element.toString()).select("formatedtable").first()
    // Keys keep insertion order, so columns appear in header order. Duplicate header texts share
    // one key, so both columns' cells go into a single list.
    val data = mutableMapOf<String, MutableList<String>>()
    if (tableElement != null) {
        // Получаем заголовки таблицы
        val headers: List<String> = tableElement.select("thead th").map { it.text() }
        // Инициализируем данные таблицы
        headers.forEach { header -> data[header] = mutableListOf() }
        // Парсим строки таблицы
        val rows = tableElement.select("tbody tr")
        rows.forEach { row ->
            val cells = row.select("td")
            cells.forEachIndexed { index, cell ->
                val b = cell.select("b").first()
                val text = b?.text() ?: cell.text()
                // A cell past the last header falls back to the key "". It is dropped unless a
                // header's text is itself empty.
                data[headers.getOrElse(index) { "" }]?.add(text)
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = JalvelixTheme.dimens.size16),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Each header takes weight 1f, like each data cell, so the header row and data rows
            // split the width into the same equal columns.
            data.keys.forEach { header ->
                Text(
                    text = header,
                    modifier = Modifier.weight(1f),
                    color = jalvelixColors.red,
                    fontSize = JalvelixTheme.dimens.fontSize24,
                    textAlign = TextAlign.Start,
                    style = typography.bastion24,
                )
            }
        }
        Divider(
            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
            color = jalvelixColors.gray3,
            thickness = JalvelixTheme.dimens.size2,
        )
        // Отрисовка строк таблицы
        val rowCount = data.values.firstOrNull()?.size ?: 0
        // The row count comes from the first column only. For example, if the first column has 3
        // cells and the second has 2, three rows are drawn and the missing cell renders as "".
        for (rowIndex in 0 until rowCount) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = JalvelixTheme.dimens.size8),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                data.values.forEachIndexed { index, column ->
                    val cellText = column.getOrElse(rowIndex) { "" }
                    // The first column uses the regular style and every other column uses the bold
                    // style.
                    val textStyle =
                        if (index == 0) {
                            typography.heliosRegular16
                        } else {
                            typography.heliosBold16
                        }
                    Text(
                        text = cellText,
                        modifier =
                            Modifier
                                .weight(1f)
                                .padding(8.dp),
                        color = jalvelixColors.black,
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        textAlign = TextAlign.Start,
                        style = textStyle,
                    )
                }
            }
            // Draws a divider between rows but not after the last one.
            if (rowIndex < rowCount - 1) {
                Divider(
                    color = jalvelixColors.lightGray,
                    thickness = JalvelixTheme.dimens.size1,
                )
            }
        }
    }
}
