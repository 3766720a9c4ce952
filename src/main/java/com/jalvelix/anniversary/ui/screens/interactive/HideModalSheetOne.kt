/*
 * Suspends until the given bottom sheet has finished hiding, so it must run in a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideModalSheetOne(
    modalSheetState1: ModalBottomSheetState
) {
    modalSheetState1.hide()
}
