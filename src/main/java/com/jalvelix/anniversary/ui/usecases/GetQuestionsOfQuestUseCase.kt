/*
 * Takes a quiz id and returns a Flow of ApiResult wrapping a List of HistoricalQuizQuestionItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import kotlinx.coroutines.flow.Flow

interface GetQuestionsOfQuestUseCase {
    suspend fun execute(quizId: Int): Flow<ApiResult<List<HistoricalQuizQuestionItem>>>
}
