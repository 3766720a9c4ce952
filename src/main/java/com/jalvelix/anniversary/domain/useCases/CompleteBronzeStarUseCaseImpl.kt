/*
 * Lets the UI mark a bronze star as complete by passing its star ID to
 * StarsRepository.completeBronzeStar.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.CompleteBronzeStarUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CompleteBronzeStarUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : CompleteBronzeStarUseCase {
    /**
     * starId is not checked here, and the repository's Flow of ApiResult is returned as it is.
     */
    override suspend fun execute(starId: Int): Flow<ApiResult<Boolean>> {
        return starsRepository.completeBronzeStar(starId)
    }
}
