/*
 * Suspending call that shows the given modal bottom sheet, so it needs a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.material.ModalBottomSheetState

internal class ShowSheet(
    private val modalSheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() = modalSheetState.show()
}
