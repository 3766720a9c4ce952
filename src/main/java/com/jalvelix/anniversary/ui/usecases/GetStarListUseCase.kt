/*
 * Declares a suspend call with no parameters that returns a Flow of ApiResult holding a list of
 * StarOnMap.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarOnMap
import kotlinx.coroutines.flow.Flow

interface GetStarListUseCase {
    suspend fun execute(): Flow<ApiResult<List<StarOnMap>>>
}
