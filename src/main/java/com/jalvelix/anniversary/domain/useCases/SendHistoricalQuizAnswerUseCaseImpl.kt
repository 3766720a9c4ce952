/*
 * Implements SendHistoricalQuizAnswerUseCase by sending one answer for one question through
 * ContentRepository.sendQuizAnswer.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.AnswerResult
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.SendHistoricalQuizAnswerUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SendHistoricalQuizAnswerUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
): SendHistoricalQuizAnswerUseCase {
    override suspend fun execute(
        answerId: Int,
        questionId: Int,
    ): Flow<ApiResult<AnswerResult>> {
        // Arguments go in as answerId then questionId. This is the reverse of
        // SendQuizAnswerUseCaseImpl, so callers must match this signature's order.
        return contentRepository.sendQuizAnswer(answerId, questionId)
    }
}
