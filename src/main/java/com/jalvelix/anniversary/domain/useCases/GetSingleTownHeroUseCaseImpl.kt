/*
 * Fetches one hero-town record with related items by delegating to the repository's
 * getSingleTownHero and returning its ApiResult flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleTownHeroUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleTownHeroUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleTownHeroUseCase {
    /**
     * townId and relatedCount pass through in order; calling the glory variant instead would still
     * compile, since both use cases return the same SingleTownItem type.
     */
    override suspend fun execute(
        townId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleTownItem>> =
        contentRepository.getSingleTownHero(townId, relatedCount)
}
