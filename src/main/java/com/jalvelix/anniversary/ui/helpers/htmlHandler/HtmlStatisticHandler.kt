/*
 * Renders a list of statistics taken from a parsed HTML element as a Compose column framed by two
 * red dividers. Each matched "stat" element supplies a title and a text attribute, both passed
 * through symbolsReplace. The title is drawn in white on a rounded, cropped drawable, and the text
 * is drawn in black below it.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Stateless: the layout is rebuilt from the element's "stat" matches on every recomposition.
 */
@Composable
fun StatisticView(typography: ExtendedTypography, element: Element) {
        // CSS-style selection that matches "stat" elements at any depth, in document order. With
        // no matches, only the two dividers are drawn.
        val stats = element.select("stat")
        Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Has no padding of its own; the first stat's 40 top padding provides the gap below
            // it.
            Divider(color = jalvelixColors.red, thickness = JalvelixTheme.dimens.size1)
            stats.forEach { stat ->
                val title = stat.attr("title").symbolsReplace()
                val text = stat.attr("text").symbolsReplace()
                Column(
                        modifier = Modifier.padding(top = JalvelixTheme.dimens.size40),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // Padding is applied before clip and paint, so the 16 bottom gap stays outside
                    // the rounded background. Crop scales the drawable to fill whatever size the
                    // wrapped title needs.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(bottom = JalvelixTheme.dimens.size16)
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .paint(painterResource(R.drawable.ic_red_type), contentScale = ContentScale.Crop),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Inner padding keeps the title text clear of the rounded corners.
                        Text(
                            text = title,
                            modifier = Modifier.padding(JalvelixTheme.dimens.size16),
                            color = jalvelixColors.white,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion24
                        )
                    }
                    Text(
                            text = text,
                            color = jalvelixColors.black,
                            lineHeight = JalvelixTheme.dimens.fontSize20,
                            style = typography.heliosBold16
                    )
                }
            }
            // Its 40 top padding gives the last stat the same spacing that each stat has above it.
            Divider(
                    modifier = Modifier.padding(
                            top = JalvelixTheme.dimens.size40, bottom = JalvelixTheme.dimens.size16
                    ), color = jalvelixColors.red, thickness = JalvelixTheme.dimens.size1
            )
        }
    }
