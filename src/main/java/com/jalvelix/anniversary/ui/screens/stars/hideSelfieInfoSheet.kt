/*
 * Suspends the caller while the given bottom sheet animates to hidden.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSelfieInfoSheet(state: ModalBottomSheetState) {
    state.hide()
}
