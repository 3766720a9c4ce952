/*
 * Hides the given modal bottom sheet; must be called from a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSelfieResultSheet(state: ModalBottomSheetState) {
    state.hide()
}
