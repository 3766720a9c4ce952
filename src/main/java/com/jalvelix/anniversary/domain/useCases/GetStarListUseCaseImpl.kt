/*
 * Loads the full list of stars placed on the map from the stars repository and returns the
 * ApiResult flow as is.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetStarListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetStarListUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository,
) : GetStarListUseCase {
    /**
     * Takes no paging arguments, so the whole list arrives in each result.
     */
    override suspend fun execute(): Flow<ApiResult<List<StarOnMap>>> =
        starsRepository.getStarList()
}
