/*
 * Draws one photo as a square tile with rounded corners that shows the item's small thumbnail
 * through ImageWithPreloader. Taps go to onPhotoClick, which takes no arguments, so the caller
 * decides what a tap means.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography

@Composable
fun HomePhotoItem(homePhotoItem: HomePhotoItem, onPhotoClick: () -> Unit) {
    val typography = LocalExtendedTypography.current
    // Logs the whole item on each composition, so the entry repeats on every recomposition.
    Log.d("MyLog", "homePhotoItem = $homePhotoItem")

    // fillMaxSize followed by aspectRatio(1f) gives a square sized from the available space.
    // Because clickable comes before clip, the tap ripple is not clipped to the rounded corners.
    Box(
        Modifier
            .fillMaxSize()
            .aspectRatio(1f)
            .clickable { onPhotoClick() }
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
        contentAlignment = Alignment.TopStart
    ) {
        ImageWithPreloader(imageUrl = homePhotoItem.thumb.sm)
    }
}
