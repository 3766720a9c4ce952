/*
 * Requests one page of glory towns from the content repository and returns its flow of
 * ApiResult-wrapped town lists unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetTownGloryListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTownGloryListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetTownGloryListUseCase {
    /**
     * count is the page size and comes first, so execute(10, 1) calls getTownsGlory(10, 1).
     */
    override suspend fun execute(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<TownItem>>> =
        contentRepository.getTownsGlory(count, page)
}
