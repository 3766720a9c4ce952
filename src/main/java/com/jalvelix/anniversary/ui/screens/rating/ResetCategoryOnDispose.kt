/*
 * Disposal callback that resets the rating view model's category when its DisposableEffect leaves
 * composition.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.runtime.DisposableEffectResult

internal class ResetCategoryOnDispose(
    private val viewModel: StarsRatingViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.resetCategory()
    }
}
