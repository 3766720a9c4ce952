/*
 * Renders one letter as a clickable rounded card, with a cropped image from the first gallery
 * entry above the trimmed letter text and a line of details. The details line comes from
 * formatPeriodInfo, which joins only the non-empty fields among year, from, to and fromWhere.
 * Tapping the card passes the letter's id to the caller's callback.
 */
package com.jalvelix.anniversary.ui.screens.letters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.LetterItem
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun LetterItem(
    letterItem: LetterItem,
    onClickLetterItem: (Int) -> Unit
) {
    // The with block brings the extended typography into scope, so heliosRegular14 and
    // heliosRegular12 can be used unqualified below.
    with(LocalExtendedTypography.current) {
        val title = letterItem.text.trim()
        val info = formatPeriodInfo(letterItem)
        // The clip comes before background and clickable, so the white fill and the touch feedback
        // both follow the rounded corners; the border reuses the same shape so the outline
        // matches.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                .background(colorResource(R.color.white))
                .border(
                    JalvelixTheme.dimens.size1,
                    jalvelixColors.gray3,
                    RoundedCornerShape(JalvelixTheme.dimens.size16)
                )
                .padding(JalvelixTheme.dimens.size0)
                .clickable { onClickLetterItem(letterItem.id) }
        ) {
            // The gallery must hold at least one entry, because first() throws on an empty list;
            // only the small alternate image of that entry is loaded.
            Image(
                painter = rememberAsyncImagePainter(letterItem.gallery.first().altImages.sm),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(JalvelixTheme.dimens.size200)
                    .background(Color.Transparent),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .padding(JalvelixTheme.dimens.size16)
            ) {
                // Long letter text is cut to four lines and ends with an ellipsis, and the bottom
                // padding keeps the details line apart from it.
                Text(
                    text = title,
                    color = jalvelixColors.darkGray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = heliosRegular14,
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                )
                Text(
                    text = info,
                    style = heliosRegular12,
                    color = jalvelixColors.darkGray2
                )
            }
        }
    }
}

/**
 *  Формирование информационной части для элемента ленты
 * */
fun formatPeriodInfo(letterItem: LetterItem): String {
    // For example, year "1943", from "Ivan", an empty to and fromWhere "Kazan" give "1943 • От
    // Ivan • г. Kazan". If all four fields are empty, the result is an empty string.
    val info = mutableListOf<String>()
    if (letterItem.year.isNotEmpty()) {
        info.add(letterItem.year)
    }
    if (letterItem.from.isNotEmpty()) {
        info.add("От ${letterItem.from}")
    }
    // The to value is added as it stands, with no prefix, unlike from and fromWhere.
    if (letterItem.to.isNotEmpty()) {
        info.add(letterItem.to)
    }
    if (letterItem.fromWhere.isNotEmpty()) {
        info.add("г. ${letterItem.fromWhere}")
    }
    return info.joinToString(" • ")
}
