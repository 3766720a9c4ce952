package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class GetPointsCollector(private val viewModel: StarsViewModel, private val starId: Int) :
    FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(value: ApiResult<Boolean>) {
        when (value) {
            is ApiResult.Success -> {
                // Only a true result acts. canReceiveScores is reset, the silver answer result is cleared
                // to null, and the award modal is shown last.
                if (value.result) {
                    viewModel._starInfo.value = viewModel.starInfo.value?.copy(canReceiveScores = false)
                    viewModel.updateStarList(starId)
                    viewModel._silverQuestionResult.value = null
                    viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_AWARD_INFO)
                }
            }

            else -> {}
        }
    }
}
