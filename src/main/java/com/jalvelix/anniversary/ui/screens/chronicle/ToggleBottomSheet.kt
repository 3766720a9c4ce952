/*
 * Flips a modal bottom sheet, hiding it when it is visible and showing it otherwise. It suspends
 * while the sheet animates, so it must run inside a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun toggleModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    if (modalBottomSheetState.isVisible)
        modalBottomSheetState.hide()
    else
        modalBottomSheetState.show()
}
