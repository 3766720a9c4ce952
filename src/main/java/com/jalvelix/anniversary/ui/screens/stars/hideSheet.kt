/*
 * Suspends until the passed modal sheet is hidden; call within a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(state: ModalBottomSheetState) {
    state.hide()
}
