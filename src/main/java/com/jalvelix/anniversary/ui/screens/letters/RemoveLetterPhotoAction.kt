/*
 * Binds one Uri so that invoking this later asks the view model to remove that photo.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri

internal class RemoveLetterPhotoAction(
    private val viewModel: LettersViewModel,
    private val imageUri: Uri,
) : () -> Unit { override fun invoke() { viewModel.removeLetterPhoto(imageUri) } }
