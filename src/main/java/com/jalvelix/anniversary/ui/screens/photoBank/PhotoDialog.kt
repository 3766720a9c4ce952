/*
 * Shows the photos selected in PhotosViewModel in a full-screen black dialog. The selectedPhotos
 * state is collected, so each new ApiResult recomposes the body: a progress indicator while
 * loading, nothing on error, and a PhotoBankPager over the payload on success. A close button sits
 * above the content in every state. Both that button and a dismiss request call
 * onCloseDialogClick, and the caller must then drop the dialog from composition, which also
 * triggers the bar-color reset.
 */
package com.jalvelix.anniversary.ui.screens.photoBank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.CloseDialogButton
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun PhotoDialog(viewModel: PhotosViewModel, onCloseDialogClick: () -> Unit) {
    // collectAsState starts from the flow's current value and recomposes this dialog on each new
    // emission.
    val apiResult by viewModel.selectedPhotos.collectAsState()
    val context = LocalContext.current
    // Bars turn black once when the dialog enters composition, and onDispose sets them back to
    // white when it leaves. The previous colors are not saved, so the screen underneath is assumed
    // to use white bars. The cast throws if the context is not a MainActivity.
    DisposableEffect(Unit) {
        (context as MainActivity).setStatusBarColor(
            Color.Black.toArgb(),
        )
        context.setNavigationBarColor(
            Color.Black.toArgb(),
        )
        onDispose {
            context.setStatusBarColor(
                Color.White.toArgb(),
            )
            context.setNavigationBarColor(
                Color.White.toArgb(),
            )
        }
    }
    // With usePlatformDefaultWidth off, the dialog window is not limited to the platform's dialog
    // width, so the Surface below can fill the whole screen.
    Dialog(
        onDismissRequest = onCloseDialogClick,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            shape = RectangleShape,
            color = jalvelixColors.black,
        ) {
            Column(
                modifier = Modifier
                    .background(jalvelixColors.black), // Установка цвета через модификатор
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Placed before the when so that the button is reachable in the loading, error and
                // success states alike.
                CloseDialogButton { onCloseDialogClick() }
                when (val result = apiResult) {
                    is ApiResult.Loading -> {
                        Box(
                            modifier = Modifier.wrapContentSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            RoundProgressBar()
                        }
                    }
                    is ApiResult.Error -> {}
                    is ApiResult.Success -> {
                        // The pager receives the payload carried by the Success result.
                        PhotoBankPager(result.result)
                    }
                }
            }
        }
    }
}
