/*
 * Gives the UI paged Europe event items by passing count and page to
 * ContentRepository.getEuropeEvents.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetEuropeEventUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetEuropeEventUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetEuropeEventUseCase {
    /**
     * The paging arguments pass through in the same order, count first and page second, with no
     * bounds check.
     */
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<EuropeEventItem>>> {
        return contentRepository.getEuropeEvents(count, page)
    }
}
