/*
 * Implements SetStartStarsQuizUseCase for a given quiz id.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.SetStartStarsQuizUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SetStartStarsQuizUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): SetStartStarsQuizUseCase {

    override suspend fun execute(quizId: Int): Flow<ApiResult<Boolean>> {
        // This delegates to StarsRepository.setStartStarsQuiz and returns its ApiResult<Boolean>
        // flow unchanged.
        return starsRepository.setStartStarsQuiz(quizId)
    }
}
