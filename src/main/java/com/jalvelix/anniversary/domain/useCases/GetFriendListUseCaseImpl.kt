/*
 * Fetches the current friend list as UserProfile items from StarsRepository.getFriendList.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetFriendListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetFriendListUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetFriendListUseCase {
    /**
     * Returns the same List<UserProfile> type as the friend requests use case, and the
     * repository's Flow is passed through unchanged.
     */
    override suspend fun execute(): Flow<ApiResult<List<UserProfile>>> {
        return starsRepository.getFriendList()
    }
}
