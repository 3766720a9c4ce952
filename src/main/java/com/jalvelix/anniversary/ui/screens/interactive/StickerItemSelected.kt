/*
 * Handles a sticker tap by switching the view model to the sticker-pack condition state. The
 * tapped item itself is ignored.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import com.jalvelix.anniversary.domain.models.StickerItem

class StickerItemSelected(
    private val viewModel: InteractiveViewModel
) : (StickerItem) -> Unit {

    override fun invoke(item: StickerItem) {
        viewModel.setState(
            InteractiveViewModel.InteractiveState.SHOW_STICKERPACK_CONDITION
        )
    }
}
