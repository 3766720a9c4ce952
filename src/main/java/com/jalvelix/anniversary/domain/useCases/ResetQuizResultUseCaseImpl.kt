/*
 * Implements ResetQuizResultUseCase by passing a quiz id to ContentRepository.resetAnswers and
 * returning its flow of ApiResult<ResetAnswersResult>.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ResetAnswersResult
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.ResetQuizResultUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ResetQuizResultUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
): ResetQuizResultUseCase {
    override suspend fun execute(quizId: Int): Flow<ApiResult<ResetAnswersResult>> {
        // quizId is forwarded as given; this class does no range or existence check on it.
        return contentRepository.resetAnswers(quizId)
    }
}
