/*
 * Suspends until the given bottom sheet has finished hiding; needs a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.material.ModalBottomSheetState

suspend fun hideAboutSheetAgain(state: ModalBottomSheetState) {
    state.hide()
}
