/*
 * Takes type and ranking as Strings and returns a Flow of ApiResult wrapping one RatingResult.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RatingResult
import kotlinx.coroutines.flow.Flow

interface GetRatingUseCase {
    suspend fun execute(
        type: String,
        ranking: String,
    ): Flow<ApiResult<RatingResult>>
}
