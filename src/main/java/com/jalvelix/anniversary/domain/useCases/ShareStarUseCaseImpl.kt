/*
 * Implements ShareStarUseCase for a given star id.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.ShareStarUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ShareStarUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): ShareStarUseCase {

    override suspend fun execute(starId: Int): Flow<ApiResult<Boolean>> {
        // This forwards the id to StarsRepository.shareStar and returns its ApiResult<Boolean>
        // flow unchanged.
        return starsRepository.shareStar(starId)
    }
}
