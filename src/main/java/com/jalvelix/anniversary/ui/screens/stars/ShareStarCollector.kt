/*
 * Acts on each emitted share result: a Success carrying true switches the view model's modal to
 * MODAL_INFO; false and other results change nothing.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

@Suppress("CAST_NEVER_SUCCEEDS")
internal class ShareStarCollector(private val viewModel: StarsViewModel) : FlowCollector<ApiResult<Boolean?>> {
    override suspend fun emit(result: ApiResult<Boolean?>) {
        when (result) {
            is ApiResult.Success -> {
                // A Success whose payload is null makes this cast throw out of emit.
                if (result.result as Boolean) {
                    viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_INFO)
                }
            }
            else -> {}
        }
    }
}
