/*
 * Fetches a page of parades from ContentRepository and returns its ApiResult list flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetParadeListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetParadeListUseCaseImpl @Inject constructor(private val contentRepository: ContentRepository) :
    GetParadeListUseCase {
    /**
     * Callers pass the page number first, unlike the other paged use cases here, which take count
     * first; for example execute(2, 20) calls getParades(20, 2).
     */
    override suspend fun execute(page: Int, itemOnPage: Int): Flow<ApiResult<List<ParadeItem>>> {
        // Repository order is count, page: itemOnPage is the count.
        return contentRepository.getParades(itemOnPage, page)
    }
}
