/*
 * Loads a page of historical quiz items by passing itemsPerPage and page to
 * ContentRepository.getQuizList.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetHistoricalQuizUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetHistoricalQuizUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetHistoricalQuizUseCase {
    /**
     * itemsPerPage fills the same first paging slot that count fills in the other list use cases,
     * and both values pass through unchanged.
     */
    override suspend fun execute(itemsPerPage: Int, page: Int): Flow<ApiResult<List<HistoricalQuizItem>>> {
        return contentRepository.getQuizList(itemsPerPage, page)
    }
}
