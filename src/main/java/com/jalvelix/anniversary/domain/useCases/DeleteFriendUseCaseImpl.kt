/*
 * Removes a user from the friend list by handing the given id to
 * StarsRepository.deleteUserFromFriends.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.DeleteFriendUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DeleteFriendUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): DeleteFriendUseCase {
    /**
     * The id passes through unchanged, and the repository's Flow of ApiResult is returned without
     * being collected.
     */
    override suspend fun execute(id: Int): Flow<ApiResult<Boolean>> {
        return starsRepository.deleteUserFromFriends(id)
    }
}
