/*
 * Declares a suspend call that takes the question id before the answer id, the reverse of
 * SendHistoricalQuizAnswerUseCase, so callers must keep the positional arguments in this order.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarQuizAnswerResult
import kotlinx.coroutines.flow.Flow

interface SendQuizAnswerUseCase {
    suspend fun execute(questionId: Int, answerId: Int): Flow<ApiResult<StarQuizAnswerResult>>
}
