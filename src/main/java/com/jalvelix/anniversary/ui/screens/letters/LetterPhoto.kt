// LetterPhoto: one attached photo of the letter form with its remove button, written from its caller (LetterItemContent draws its tiles with it).
package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.RoundGrayButton
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun LetterPhoto(
    uri: Uri,
    onDelete: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(JalvelixTheme.dimens.size162)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
        contentAlignment = Alignment.TopStart,
    ) {
        ImageWithPreloader(uri.toString(), modifier = Modifier.fillMaxSize())
        // Drawn after the image, so the button sits on top of it.
        RoundGrayButton(
            R.drawable.ic_close,
            Arrangement.End,
            onDelete,
        )
    }
}
