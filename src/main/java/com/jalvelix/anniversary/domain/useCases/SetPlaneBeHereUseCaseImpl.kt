/*
 * Implements SetPlaneBeHereUseCase for a given star id.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.SetPlaneBeHereUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SetPlaneBeHereUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): SetPlaneBeHereUseCase {
    override suspend fun execute(starId: Int): Flow<ApiResult<Boolean>> {
        // This delegates to StarsRepository.setPlanBeHere and returns its ApiResult<Boolean> flow
        // unchanged.
        return starsRepository.setPlanBeHere(starId)
    }
}
