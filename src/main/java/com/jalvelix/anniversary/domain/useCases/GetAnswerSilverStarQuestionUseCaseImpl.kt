/*
 * Sends a chosen answer for a silver star question through StarsRepository.sentSilverStarAnswer
 * and returns the SilverStarAnswer it produces, wrapped in ApiResult.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetAnswerSilverStarQuestionUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetAnswerSilverStarQuestionUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetAnswerSilverStarQuestionUseCase {
    /**
     * starId and answerNumber are passed in that order without any range checks, and the
     * repository's Flow is returned without being collected.
     */
    override suspend fun execute(starId: Int, answerNumber: Int): Flow<ApiResult<SilverStarAnswer>> {
        return starsRepository.sentSilverStarAnswer(starId, answerNumber)
    }
}
