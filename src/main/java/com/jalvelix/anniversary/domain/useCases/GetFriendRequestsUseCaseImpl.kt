/*
 * Fetches friend requests as UserProfile items from StarsRepository.getFriendRequests.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetFriendRequestsUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetFriendRequestsUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetFriendRequestsUseCase {
    /**
     * This method takes no arguments, so the repository decides whose requests are loaded, and its
     * Flow is returned as it is.
     */
    override suspend fun execute(): Flow<ApiResult<List<UserProfile>>> {
        return starsRepository.getFriendRequests()
    }
}
