/*
 * Implements ShareQuizUseCase for a given quiz id.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.ShareQuizUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ShareQuizUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): ShareQuizUseCase {

    override suspend fun execute(quizId: Int): Flow<ApiResult<Boolean>> {
        // This forwards the id to StarsRepository.shareQuiz and returns its ApiResult<Boolean>
        // flow unchanged.
        return starsRepository.shareQuiz(quizId)
    }
}
