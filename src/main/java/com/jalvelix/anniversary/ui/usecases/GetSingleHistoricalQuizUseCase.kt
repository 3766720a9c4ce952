/*
 * Takes a quiz id and a related count, and returns a Flow of ApiResult wrapping one
 * SingleHistoricalQuizItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import kotlinx.coroutines.flow.Flow

interface GetSingleHistoricalQuizUseCase {
    suspend fun execute(quizId: Int, relatedCount: Int): Flow<ApiResult<SingleHistoricalQuizItem>>
}
