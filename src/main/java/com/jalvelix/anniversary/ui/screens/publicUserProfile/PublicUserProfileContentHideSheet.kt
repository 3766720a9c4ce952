/*
 * A suspending action that hides the modal bottom sheet it was built with, and returns only once
 * hide() has finished.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class PublicUserProfileContentHideSheet(
    private val modalSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = modalSheetState.hide()
}
