/*
 * Takes a user id and returns a Flow of ApiResult wrapping one UserProfile.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.Flow

interface GetPublicUserProfileUseCase {
    suspend fun execute(userId: Int): Flow<ApiResult<UserProfile>>
}
