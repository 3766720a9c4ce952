/*
 * Loads one historical quiz with related entries by forwarding quizId and relatedCount to the
 * repository's getSingleQuiz and returning that flow of ApiResult values as is.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleHistoricalQuizUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleHistoricalQuizUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleHistoricalQuizUseCase {
    /**
     * quizId is passed first and relatedCount second; swapping them would compile, since both are
     * Int, yet it would request the wrong quiz.
     */
    override suspend fun execute(
        quizId: Int,
        relatedCount: Int,
    ): Flow<ApiResult<SingleHistoricalQuizItem>> =
        contentRepository.getSingleQuiz(quizId, relatedCount)
}
