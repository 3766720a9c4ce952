/*
 * Implements SendQuizAnswerUseCase by forwarding one question and answer pair to
 * StarsRepository.sendQuizAnswer.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarQuizAnswerResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.SendQuizAnswerUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SendQuizAnswerUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): SendQuizAnswerUseCase {
    override suspend fun execute(
        questionId: Int,
        answerId: Int,
    ): Flow<ApiResult<StarQuizAnswerResult>> {
        // Arguments go in as questionId then answerId. That order is the opposite of the
        // historical quiz use case, so take care when swapping calls.
        return starsRepository.sendQuizAnswer(questionId, answerId)
    }
}
