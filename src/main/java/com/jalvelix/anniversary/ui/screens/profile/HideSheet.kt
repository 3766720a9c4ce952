/*
 * Suspending call that hides the given modal bottom sheet, so it needs a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.material.ModalBottomSheetState

internal class HideSheet(
    private val modalSheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() = modalSheetState.hide()
}
