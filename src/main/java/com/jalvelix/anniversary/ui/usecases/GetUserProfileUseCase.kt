/*
 * Declares a suspend call with no parameters that returns a Flow of ApiResult holding one
 * UserProfile.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.Flow

interface GetUserProfileUseCase {
    suspend fun execute(): Flow<ApiResult<UserProfile>>
}
