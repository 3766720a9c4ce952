/*
 * Loads the questions of one quiz from ContentRepository.getQuestionsQuiz and returns the
 * ApiResult list flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetQuestionsOfQuestUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetQuestionsOfQuestUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetQuestionsOfQuestUseCase {
    /**
     * quizId is passed straight through; these HistoricalQuizQuestionItem lists come from the
     * content repository, not from StarsRepository.
     */
    override suspend fun execute(quizId: Int): Flow<ApiResult<List<HistoricalQuizQuestionItem>>> {
        return contentRepository.getQuestionsQuiz(quizId)
    }
}
