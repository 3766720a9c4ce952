/*
 * Passes a star id to StarsRepository.getPoints and returns its ApiResult<Boolean> flow unchanged;
 * what the Boolean means is decided by the repository, not here.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetPointsUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPointsUseCaseImpl @Inject constructor(private val starsRepository: StarsRepository) :
    GetPointsUseCase {
    override suspend fun execute(starId: Int): Flow<ApiResult<Boolean>> {
        return starsRepository.getPoints(starId)
    }
}
