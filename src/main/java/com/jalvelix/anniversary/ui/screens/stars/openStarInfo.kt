/*
 * Passes the notification's id to the view model, then sets the modal state to MODAL_INFO.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.domain.models.NotificationItem

suspend fun openStarInfo(viewModel: StarsViewModel, notification: NotificationItem) {
    viewModel.openCheckedStar(notification.id)
    viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_INFO)
}
