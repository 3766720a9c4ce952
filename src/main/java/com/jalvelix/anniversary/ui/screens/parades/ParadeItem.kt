/*
 * Renders one parade entry as a card: a title, a cropped image with a round play button over it,
 * the description, and, when needed, a toggle that expands or collapses it. Only the play button
 * reports a click, passing the whole item to the caller's callback. The expanded flag is held
 * inside the composable and never leaves it.
 */
package com.jalvelix.anniversary.ui.screens.parades

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun ParadeItem(
    paradeItem: ParadeItem,
    onParadeItemClick: (ParadeItem) -> Unit
) {
    val typography = LocalExtendedTypography.current
    // Starts collapsed. rememberSaveable keeps the flag across recomposition and saved instance
    // state, so an expanded description stays expanded after a configuration change.
    val isExpanded = rememberSaveable { mutableStateOf(false) }

    // The expand/collapse toggle is only shown for descriptions longer than six lines
    val isShortDescription = paradeItem.description.lines().size <= 6

    val modifierImageContainer = Modifier
        .fillMaxWidth()
        .background(colorResource(R.color.white))
        .padding(JalvelixTheme.dimens.size0)


    Column(
        modifier = modifierImageContainer,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = paradeItem.name,
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize32,
            style = typography.bastion28
        )
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

        Box(contentAlignment = Alignment.TopStart) {
            // aspectRatio sets height to width divided by 1.3666667, so a 410-pixel-wide image is
            // laid out 300 pixels tall; Crop fills that box and trims the overflow.
            ImageWithPreloader(
                imageUrl = paradeItem.thumb.md,
                scale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.3666667f)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            )
            // Declared after the image, so it is drawn on top of it. Clip comes before background
            // and clickable, so the grey fill and the click ripple are circular.
            Box(
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size56)
                    .clip(CircleShape)
                    .background(jalvelixColors.lightGray80)
                    .align(Alignment.Center)
                    .clickable { onParadeItemClick(paradeItem) },
            ) {
                // The content description is the accessibility label for the icon. The tint paints
                // the drawable red whatever its own colours are.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play_small),
                    contentDescription = "Посмотреть",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(JalvelixTheme.dimens.size16),
                    colorFilter = ColorFilter.tint(jalvelixColors.red),
                )
            }
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

        // When collapsed, at most 6 lines show, ending in an ellipsis. When expanded, the cap
        // rises to 100 lines.
        Text(
            text = paradeItem.description,
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize24,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded.value) 100 else 6,
            style = typography.heliosRegular16
        )

        // lines() splits only on line breaks, so a paragraph that wraps on screen counts as one
        // line; seven or more lines show the toggle and its spacer.
        if (!isShortDescription) {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            // Tapping flips the saved flag, which recomposes the description with the other
            // maxLines value and swaps this label.
            Text(
                text = if (isExpanded.value) "Свернуть" else "Развернуть...",
                modifier = Modifier.clickable { isExpanded.value = !isExpanded.value },
                color = jalvelixColors.red,
                lineHeight = JalvelixTheme.dimens.fontSize24,
                style = typography.heliosRegular16
            )
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
    }
}
