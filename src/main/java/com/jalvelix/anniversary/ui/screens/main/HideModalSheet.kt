/*
 * Suspends while the bottom sheet hides, then calls setModalIsShown; if hide is cancelled,
 * setModalIsShown never runs.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideModalSheet(
    modalSheetState: ModalBottomSheetState,
    viewModel: MainViewModel
) {
    modalSheetState.hide()
    viewModel.setModalIsShown()
}
