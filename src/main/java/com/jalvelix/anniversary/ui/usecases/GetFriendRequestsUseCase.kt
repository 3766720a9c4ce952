/*
 * Takes no arguments and returns a Flow of ApiResult wrapping a List of UserProfile.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.Flow

interface GetFriendRequestsUseCase {
    suspend fun execute(): Flow<ApiResult<List<UserProfile>>>
}
