/*
 * Suspends until the given bottom sheet is shown; call from a coroutine.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showModalSheet(
    modalSheetState: ModalBottomSheetState,
) = modalSheetState.show()
