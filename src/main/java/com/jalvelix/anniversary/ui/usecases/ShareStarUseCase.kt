/*
 * Declares a suspend call that takes a star id and returns a Flow of ApiResult<Boolean?>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface ShareStarUseCase {
    suspend fun execute(starId: Int): Flow<ApiResult<Boolean?>>
}
