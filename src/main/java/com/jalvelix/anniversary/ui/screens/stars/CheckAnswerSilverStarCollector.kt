/*
 * Handles silver-star answer results. Only a Success changes anything. It stores the answer
 * result, updates the current star's info, refreshes that star's list entry and then resets the
 * checked answer. Loading and Error are ignored.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import kotlinx.coroutines.flow.FlowCollector

class CheckAnswerSilverStarCollector(private val viewModel: StarsViewModel, private val starId: Int) :
    FlowCollector<ApiResult<SilverStarAnswer>> {
    override suspend fun emit(value: ApiResult<SilverStarAnswer>) {
        when (value) {
            is ApiResult.Success -> {
                viewModel._silverQuestionResult.value = value.result
                // A wrong answer clears answerStatus. The star is marked completed whether the
                // answer is right or wrong.
                if (!value.result.correct)
                    // If starInfo holds null, both copy calls give null and _starInfo stays null.
                    viewModel._starInfo.value = viewModel.starInfo.value?.copy(answerStatus = false)
                viewModel._starInfo.value = viewModel.starInfo.value?.copy(completed = true)
                // This runs after the star has been marked completed. It uses the starId passed to
                // the constructor.
                viewModel.updateStarList(starId)
                viewModel.setCheckedAnswer(-1)
            }

            else -> {}
        }
    }
}
