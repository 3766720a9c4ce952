/*
 * Hides the given bottom sheet, suspending until the hide has finished.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.material.ModalBottomSheetState

suspend fun hideInfoSheet(state: ModalBottomSheetState) {
    state.hide()
}
