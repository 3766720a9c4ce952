/*
 * Declares a suspend call that takes a star id and returns a Flow of ApiResult whose Boolean may
 * be null.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface SetPlaneBeHereUseCase {
    suspend fun execute(starId: Int): Flow<ApiResult<Boolean?>>
}
