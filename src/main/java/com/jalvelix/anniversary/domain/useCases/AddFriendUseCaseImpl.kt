/*
 * Lets the UI send a friend request for a user ID by handing it to the injected StarsRepository,
 * with no logic of its own.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.AddFriendUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class AddFriendUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : AddFriendUseCase {
    /**
     * The userId passes through unchanged, and the repository's Flow of ApiResult is returned
     * without being collected.
     */
    override suspend fun execute(userId: Int): Flow<ApiResult<Boolean>> {
        return starsRepository.addFriend(userId)
    }
}
