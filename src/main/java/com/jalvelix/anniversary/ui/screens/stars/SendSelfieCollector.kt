/*
 * On any Success, whether its Boolean payload is true, false or null, this sets the current star's
 * selfieStatus to review and opens the selfie-accept modal. Other results are ignored.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class SendSelfieCollector(private val viewModel: StarsViewModel) :
    FlowCollector<ApiResult<Boolean?>> {
    override suspend fun emit(value: ApiResult<Boolean?>) {
        when (value) {
            is ApiResult.Success -> {
                // If no star is loaded this stays null, but the modal still opens.
                viewModel._starInfo.value = viewModel.starInfo.value?.copy(selfieStatus = "review")
                viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_SELFIE_ACCEPT)
            }

            else -> {}
        }
    }
}
