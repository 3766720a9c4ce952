/*
 * Asks StarsRepository for the people near a given star and returns the ApiResult list flow as is.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetPeopleNearUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPeopleNearUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetPeopleNearUseCase {
    /**
     * starId is forwarded unchanged; zero or negative ids are not rejected here.
     */
    override suspend fun execute(starId: Int): Flow<ApiResult<List<PeopleNearItem>>> {
        return starsRepository.getPeopleNear(starId)
    }
}
