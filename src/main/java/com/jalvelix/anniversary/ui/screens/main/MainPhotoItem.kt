/*
 * Shows one PhotoBankItem as a square, rounded thumbnail card that reports photoItem.id through
 * onClickItem when tapped.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography

@Composable
fun MainPhotoItem(
    photoItem: PhotoBankItem,
    onClickItem: (Int) -> Unit,
) {
    val extendedTypography = LocalExtendedTypography.current

    // The height is fixed at 162 and aspectRatio(1f) sets the width from it, giving a 162 by 162
    // square. Because clickable comes first in the chain, the whole card is the tap target.
    Card(
        modifier = Modifier
            .clickable(
                onClick = { onClickItem(photoItem.id) },
            )
            .height(JalvelixTheme.dimens.size162)
            .aspectRatio(1f),
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16),
    ) {
        // Fills the square card and loads the small (sm) thumbnail rather than a larger size.
        ImageWithPreloader(
            modifier = Modifier.fillMaxSize(),
            imageUrl = photoItem.thumbs.sm,
        )
    }
}
