/*
 * Declares a suspend call that takes a star id and a photo URL string and returns a Flow of
 * ApiResult<Boolean?>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface SendSelfieUseCase {
    suspend fun execute(starId: Int, photoUrl: String): Flow<ApiResult<Boolean?>>
}
