/*
 * Shows a full-screen black dialog with a close button above a pager of home photos, opened at the
 * selected photo id. While the dialog is in composition, the host activity's status and navigation
 * bars are black. Both the close button and a system dismiss request, such as back, go through
 * onCloseDialogClick. loadMorePhotos is handed straight to the pager.
 */
@file:JvmName("HomePhotoDialogKt")

package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.ui.components.CloseDialogButton
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun HomePhotoDialog(
    selectedPhotoId: Int,
    photoList: List<HomePhotoItem>,
    onCloseDialogClick: () -> Unit,
    loadMorePhotos: () -> Unit
) {
    // Must be hosted in MainActivity, because the cast below throws ClassCastException for any
    // other context.
    val context = LocalContext.current

    // System bars are black while the dialog is shown and white again afterwards
    DisposableEffect(Unit) {
        (context as MainActivity).setStatusBarColor(color = Color.Black.toArgb())
        // The cast on the previous line smart-casts context to MainActivity for the rest of this
        // block, so no second cast is needed here or in onDispose.
        context.setNavigationBarColor(color = Color.Black.toArgb())

        onDispose {
            // White is set outright, not the colours the bars had before the dialog opened, since
            // those earlier values are never read.
            context.setStatusBarColor(color = Color.White.toArgb())
            context.setNavigationBarColor(color = Color.White.toArgb())
        }
    }
    // usePlatformDefaultWidth = false drops the platform width limit, so the Surface below can
    // fill the whole screen.
    Dialog(
        onDismissRequest = { onCloseDialogClick() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RectangleShape,
            color = jalvelixColors.black
        ) {
            Column(
                modifier = Modifier
                    .background(jalvelixColors.black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CloseDialogButton(onCloseDialogClick = onCloseDialogClick)
                HomePhotoPager(
                    photoId = selectedPhotoId,
                    photoList = photoList,
                    loadMorePhotos = loadMorePhotos
                )
            }
        }
    }
}
