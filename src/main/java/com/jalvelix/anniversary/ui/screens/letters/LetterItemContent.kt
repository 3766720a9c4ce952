/*
 * Renders one list row by index: it looks up the Uri in items and shows it as a LetterPhoto,
 * paired with a removal action bound to that same Uri.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class LetterItemContent(
    private val items: List<Uri>,
    private val viewModel: LettersViewModel,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // The tile's close button removes this item's Uri.
        LetterPhoto(item, RemoveLetterPhotoAction(viewModel, item))
    }
}
