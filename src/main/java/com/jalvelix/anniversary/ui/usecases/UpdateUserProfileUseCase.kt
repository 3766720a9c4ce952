/*
 * Declares a suspend call that submits one SendUserData and returns a Flow of ApiResult<Boolean?>,
 * whose payload may be null.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SendUserData
import kotlinx.coroutines.flow.Flow

interface UpdateUserProfileUseCase {
    suspend fun execute(sendUserData: SendUserData): Flow<ApiResult<Boolean?>>
}
