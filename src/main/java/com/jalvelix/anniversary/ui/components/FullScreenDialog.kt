/*
 * Shows caller content in a dialog with a dark translucent backdrop. The content is composed only
 * while visible is true. Inside the dialog, the window and the host view are found through
 * LocalView's parent. After each composition a SideEffect uses them to hide the system bars and
 * stretch the view.
 */
package com.jalvelix.anniversary.ui.components

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Полноэкранный диалог со скрытыми системными панелями.
 *
 * После показа скрывает status/navigation bars через insetsController окна диалога,
 * растягивает содержимое на весь экран и затемняет фон.
 */
@Composable
fun FullScreenDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Returning early drops the Dialog from composition, which closes it without calling
    // onDismissRequest.
    if (!visible) return

    // With the default width and decor fitting turned off, the dialog window can cover the whole
    // screen, including the areas behind the bars.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // If the parent does not provide a dialog window, this is null and the SideEffect skips
        // all of its work.
        val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
        val composeView = LocalView.current.parent as? View

        // This runs after every successful composition, so the bars are hidden again on each
        // recomposition.
        SideEffect {
            if (dialogWindow != null && composeView != null) {
                // Скрываем bars через insetsController напрямую на уровне View
                val controller = WindowCompat.getInsetsController(dialogWindow, composeView)
                // An edge swipe shows the bars only for a short time, and then they hide again.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())

                // Гарантируем полноэкранные размеры
                val params = composeView.layoutParams?.apply {
                    width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                }
                // Setting the params again makes the view take the new MATCH_PARENT size; without
                // params nothing changes.
                if (params != null) {
                    composeView.layoutParams = params
                }
            }
        }

        // Полноэкранный контент с затемнением
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f))
        ) {
            // The content sits on top of the 80% black fill, which takes up the whole dialog.
            content()
        }
    }
}
