/*
 * Renders one movie as a rounded, bordered card, with a cropped thumbnail above a metadata line
 * and the title, and builds the metadata strings. MovieItem takes its sizes from
 * JalvelixTheme.dimens, its colours from jalvelixColors and its text styles from
 * LocalExtendedTypography. Tapping the card passes the movie's id to the caller, and
 * formatSingleMovieInfo builds the same line for SingleMovieItem.
 */
package com.jalvelix.anniversary.ui.screens.movies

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
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun MovieItem(movieItem: MovieItem, onMovieItemClick: (Int) -> Unit) {

    // Read once from the composition so both text blocks below share the same extended type set.
    val extendedTypography = LocalExtendedTypography.current

    // Modifier order matters here: clip comes before background so the white fill takes the
    // rounded shape, and the border uses the same radius. Clickable comes last, so a tap anywhere
    // inside the card's padding passes movieItem.id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .background(jalvelixColors.white)
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.gray3,
                RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
            .padding(JalvelixTheme.dimens.size0)
            .clickable { onMovieItemClick(movieItem.id) }
    ) {
        // Coil loads the small thumbnail URL asynchronously, and Crop scales it to cover the
        // full-width, fixed-height box, trimming whatever overflows.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size200)
                .background(Color.Transparent),
            painter = rememberAsyncImagePainter(movieItem.thumb.sm),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(JalvelixTheme.dimens.size16)
        ) {

            // Metadata line, cut off with an ellipsis after four lines.
            Text(
                text = formatMovieInfo(movieItem),
                modifier = Modifier
                    .padding(bottom = JalvelixTheme.dimens.size24),
                color = jalvelixColors.darkGray,
                lineHeight = JalvelixTheme.dimens.fontSize18,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = extendedTypography.heliosRegular14
            )

            Text(
                text = movieItem.name,
                color = jalvelixColors.red,
                lineHeight = JalvelixTheme.dimens.fontSize28,
                style = extendedTypography.bastion24
            )
        }
    }
}

/**
 * Joins four fields with bullet separators. For example, year 2001, country Spain, duration 120
 * min and age 16+ give "2001 • Spain • 120 min • 16+".
 */
fun formatMovieInfo(movieItem: MovieItem) =
    "${movieItem.year} • ${movieItem.country} • ${movieItem.duration} • ${movieItem.age}"

fun formatSingleMovieInfo(movieItem: SingleMovieItem) =
    "${movieItem.year} • ${movieItem.country} • ${movieItem.duration} • ${movieItem.age}"
