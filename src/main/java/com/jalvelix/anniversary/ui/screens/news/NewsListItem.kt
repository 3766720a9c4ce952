/*
 * Renders one news entry as a clickable rounded card. The image from the item's small image URL
 * sits on top, above a padded block with the title and the formatted date. The only remembered
 * value is the click callback. Tapping the card hands the whole NewsItem back to the caller
 * through onClickItem, so the caller decides what a tap does.
 */
package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.formatDate

/**
 * Stateless item: it reads only from newsItem and reports clicks upward without handling them
 * itself.
 */
@Composable
fun NewsListItem(
    newsItem: NewsItem,
    onClickItem: (NewsItem) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // The click lambda is remembered with newsItem and onClickItem as keys, so a change to either
    // builds a fresh lambda and a click never reports an outdated item. The border and the card
    // use the same size16 rounded shape, so the outline follows the card's corners.
    Card(
        onClick = (remember(newsItem, onClickItem) {
            { onClickItem(newsItem) }
        }),
        modifier = Modifier
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(size = JalvelixTheme.dimens.size16)
            ),
        shape = RoundedCornerShape(size = JalvelixTheme.dimens.size16)
    ) {
        // White background is applied to the content column, and fillMaxHeight lets it take the
        // full height the card offers.
        Column(
            modifier = Modifier
                .background(color = jalvelixColors.white)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image slot gets a fixed size200 height across the full card width.
            ImageWithPreloader(
                imageUrl = newsItem.image.sm,
                modifier = Modifier
                    .height(height = JalvelixTheme.dimens.size200)
                    .fillMaxWidth()
                    .background(color = Color.Transparent),
            )
            // No bottom padding here; each Text below adds its own instead (size24 under the
            // title, size16 under the date).
            Column(
                modifier = Modifier.padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles are cut at three lines and end with an ellipsis.
                Text(
                    text = newsItem.title,
                    style = typography.heliosBold16,
                    color = jalvelixColors.black,
                    lineHeight = JalvelixTheme.dimens.fontSize20,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier
                        .padding(bottom = JalvelixTheme.dimens.size24)
                )
                // The item's date is passed through formatDate before display.
                Text(
                    text = formatDate(newsItem.date),
                    style = typography.heliosRegular12,
                    color = jalvelixColors.darkGray2,
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size16)
                )
            }
        }
    }
}
