/*
 * Takes no arguments and returns a Flow of ApiResult wrapping one Interactive.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Interactive
import kotlinx.coroutines.flow.Flow

interface GetInteractiveInfoUseCase {
    suspend fun execute(): Flow<ApiResult<Interactive>>
}
