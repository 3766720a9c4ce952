/*
 * Takes a star id, suspends, and returns a Flow of ApiResult of Boolean.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface CompleteBronzeStarUseCase {
    suspend fun execute(starId: Int): Flow<ApiResult<Boolean>>
}
