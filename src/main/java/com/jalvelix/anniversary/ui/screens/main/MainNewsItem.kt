/*
 * Renders one news entry as a fixed-width clickable card, with a small image on top and the title
 * and formatted date below it. Clicks go straight to the caller's onClickNewsItem lambda. The
 * composable keeps no state of its own; it reads text styles from LocalExtendedTypography and
 * sizes and colours from the theme.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.formatDate

@Composable
fun MainNewsItem(
    newsItem: NewsItem,
    onClickNewsItem: () -> Unit
){
    val typography = LocalExtendedTypography.current
    // This shape clips the card, and the border builds an equal 16-radius RoundedCornerShape so
    // the outline follows the same corners.
    val newsShape = RoundedCornerShape(JalvelixTheme.dimens.size16)
    Card(
        onClick = onClickNewsItem,
        shape = newsShape,
        modifier = Modifier
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
    ){
        // The fixed width of 296 sets the card's width, and fillMaxHeight stretches the white
        // background over the card's full height.
        Column(
            modifier = Modifier
                .background(color = jalvelixColors.white)
                .width(JalvelixTheme.dimens.size296)
                .fillMaxHeight()
        ) {
            ImageWithPreloader(newsItem.image.sm, modifier = Modifier.height(JalvelixTheme.dimens.size200))
            // The text area is fixed at 120 high with no bottom padding, because the date adds its
            // own bottom inset.
            Column(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size120)
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        top = JalvelixTheme.dimens.size16,
                        end = JalvelixTheme.dimens.size16,
                    )
            ) {
                // In a Column, weight(1f) gives the title whatever height is left after the
                // unweighted date is measured, which keeps the date at the bottom; long titles
                // stop at three lines.
                Text(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size100)
                        .weight(1f),
                    text = newsItem.title,
                    style = typography.heliosBold1620,
                    color = jalvelixColors.black,
                    maxLines = 3
                )
                // The date is shown only after passing through formatDate.
                Text(
                    modifier = Modifier
                        .padding(bottom = JalvelixTheme.dimens.size16),
                    text = formatDate(newsItem.date),
                    style = typography.heliosRegular12
                )
            }
        }
    }
}
