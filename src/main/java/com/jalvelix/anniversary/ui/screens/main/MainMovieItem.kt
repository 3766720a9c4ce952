/*
 * Draws one movie as a clickable rounded card, with a cropped thumbnail on top and the movie name
 * below it on a white column. Tapping anywhere on the card passes the movie's id to the caller's
 * callback. The card keeps no state of its own and reads only the theme's dimensions, colors and
 * typography.
 */
package com.jalvelix.anniversary.ui.screens.main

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun MainMovieItem(
    movieItem: MovieItem,
    onClickMovieItem: (Int) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // The border and the card use the same size16 rounded shape, so the gray outline follows the
    // card's corners. The onClick overload makes the whole card the tap target.
    Card(
        modifier = Modifier
            .border(
                JalvelixTheme.dimens.size1,
                color = jalvelixColors.gray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
            ),
        onClick = { onClickMovieItem(movieItem.id) },
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
    ) {
        // The white background is set on the column, not on the card, so it sits behind both the
        // image and the name.
        Column(
            modifier = Modifier
                .background(jalvelixColors.white)
                .fillMaxHeight()
                .height(JalvelixTheme.dimens.size280),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Loads the small thumbnail, and Crop fills the full-width, size200-tall box without
            // distorting the picture. The bottom padding sits inside that height, which leaves a
            // size16 gap above the name.
            ImageWithPreloader(
                imageUrl = movieItem.thumb.sm,
                contentDescription = "кадр из фильма",
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size200)
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(bottom = JalvelixTheme.dimens.size16),
                scale = ContentScale.Crop,
            )
            // weight(1f) gives the name the height the column has left below the image. The
            // explicit lineHeight keeps wrapped names evenly spaced in the bastion24 style.
            Text(
                text = movieItem.name,
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size90)
                    .weight(1f)
                    .padding(horizontal = JalvelixTheme.dimens.size16),
                color = jalvelixColors.black,
                style = typography.bastion24,
                lineHeight = JalvelixTheme.dimens.fontSize24,
            )
        }
    }
}
