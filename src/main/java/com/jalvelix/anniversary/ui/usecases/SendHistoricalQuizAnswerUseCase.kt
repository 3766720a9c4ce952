/*
 * Declares a suspend call that takes the answer id first and the question id second, and returns a
 * Flow of ApiResult<AnswerResult>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.AnswerResult
import kotlinx.coroutines.flow.Flow

interface SendHistoricalQuizAnswerUseCase {
    suspend fun execute(answerId: Int, questionId: Int): Flow<ApiResult<AnswerResult>>
}
