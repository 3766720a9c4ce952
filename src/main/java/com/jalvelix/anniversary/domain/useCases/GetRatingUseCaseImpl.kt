/*
 * Requests a rating from StarsRepository by two string keys and returns the
 * ApiResult<RatingResult> flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RatingResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetRatingUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetRatingUseCaseImpl @Inject constructor(private val starsRepository: StarsRepository) :
    GetRatingUseCase {
    /**
     * type and ranking keep their order when forwarded to getRating; since both are strings,
     * swapping them would still compile.
     */
    override suspend fun execute(
        type: String,
        ranking: String
    ): Flow<ApiResult<RatingResult>> {
        return starsRepository.getRating(type, ranking)
    }
}
