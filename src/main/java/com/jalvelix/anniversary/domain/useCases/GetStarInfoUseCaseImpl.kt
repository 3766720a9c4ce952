/*
 * Looks up details for one star by id through the stars repository and returns that ApiResult flow
 * unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetStarInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetStarInfoUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository,
) : GetStarInfoUseCase {
    /**
     * starId is forwarded unchecked; an unknown id is reported only through whatever the
     * repository puts in the ApiResult.
     */
    override suspend fun execute(
        starId: Int
    ): Flow<ApiResult<StarsInfoItem>> =
        starsRepository.getStarInfo(starId)
}
