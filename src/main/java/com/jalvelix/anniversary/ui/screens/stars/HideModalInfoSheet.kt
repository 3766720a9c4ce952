/*
 * Suspends while the given modal bottom sheet animates to hidden.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.material.ModalBottomSheetState

suspend fun hideModalInfoSheet(state: ModalBottomSheetState) {
    state.hide()
}
