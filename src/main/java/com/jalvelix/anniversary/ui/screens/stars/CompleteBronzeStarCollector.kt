/*
 * Handles the bronze-star completion result. Only a Success carrying true marks the current star
 * completed, updates its list entry and opens the info modal. A false result, Loading and Error
 * leave all state as it is.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class CompleteBronzeStarCollector(private val viewModel: StarsViewModel, private val starId: Int) :
    FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(value: ApiResult<Boolean>) {
        when (value) {
            is ApiResult.Success -> {
                if (value.result) {
                    // A null starInfo stays null.
                    viewModel._starInfo.value = viewModel.starInfo.value?.copy(completed = true)
                    viewModel.updateStarList(starId)
                    viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_INFO)
                }
            }

            else -> {}
        }
    }
}
