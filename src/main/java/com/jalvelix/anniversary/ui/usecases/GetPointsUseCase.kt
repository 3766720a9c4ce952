/*
 * Takes a star id and returns a Flow of ApiResult of Boolean.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface GetPointsUseCase {
    suspend fun execute(starId: Int): Flow<ApiResult<Boolean>>
}
