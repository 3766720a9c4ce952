/*
 * Fetches one glory-town record with related items by passing townId and relatedCount to the
 * repository's getSingleTownGlory and returning its ApiResult flow.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleTownGloryUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleTownGloryUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleTownGloryUseCase {
    /**
     * It shares the SingleTownItem result type with the hero-town use case, so the repository
     * method called here is the only thing separating the two.
     */
    override suspend fun execute(
        townId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleTownItem>> =
        contentRepository.getSingleTownGlory(townId, relatedCount)
}
