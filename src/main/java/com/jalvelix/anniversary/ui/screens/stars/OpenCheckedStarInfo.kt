/*
 * Marks the star's id as checked, then switches the view model's modal to the info screen.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.domain.models.StarOnMap

suspend fun openCheckedStarInfo(viewModel: StarsViewModel, star: StarOnMap) {
    viewModel.openCheckedStar(star.id)
    viewModel.setModalState(
        StarsViewModel.ModalScreenState.MODAL_INFO
    )
}
