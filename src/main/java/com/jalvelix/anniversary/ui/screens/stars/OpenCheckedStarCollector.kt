package com.jalvelix.anniversary.ui.screens.stars

import android.util.Log
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SilverStarQuestionItem
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import kotlinx.coroutines.flow.FlowCollector

class OpenCheckedStarCollector(private val viewModel: StarsViewModel) :
    FlowCollector<ApiResult<StarsInfoItem?>> {

    override suspend fun emit(value: ApiResult<StarsInfoItem?>) {
        when (value) {
            is ApiResult.Success -> {
                Log.d("MyLog","new star = ${value.result}")
                val star = value.result ?: return
                // The question and chips below are both built from this same result. On Loading the
                // previously opened star's stay in place; an Error closes the card.
                viewModel._starInfo.value = star
                viewModel._question.value =
                    SilverStarQuestionItem(
                        answers = star.answers,
                        question = star.question
                    )
                viewModel.setChipList(star)
            }

            is ApiResult.Error -> {
                viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
            }

            is ApiResult.Loading -> {
            }
        }
    }
}
