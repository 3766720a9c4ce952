package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.RoundGrayButton
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

private class LetterItemContent(
    private val items: List<Uri>,
    private val viewModel: LettersViewModel,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must be within items, or the lookup throws.
        val item = items[index]
        Box(
            modifier =
                Modifier
                    .size(JalvelixTheme.dimens.size162)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Fills the clipped box, so the image keeps the rounded corners.
            ImageWithPreloader(item.toString(), modifier = Modifier.fillMaxSize())
            // Box draws its children in order, so this button sits on top of the image and removes
            // this item's Uri.
            RoundGrayButton(
                R.drawable.ic_close,
                Arrangement.End,
                RemoveLetterPhotoAction(viewModel, item),
            )
        }
    }
}
