/*
 * Declares a suspend call that takes a quiz id and returns a Flow of ApiResult with a
 * ResetAnswersResult that may be null.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ResetAnswersResult
import kotlinx.coroutines.flow.Flow

interface ResetQuizResultUseCase {
    suspend fun execute(quizId: Int): Flow<ApiResult<ResetAnswersResult?>>
}
