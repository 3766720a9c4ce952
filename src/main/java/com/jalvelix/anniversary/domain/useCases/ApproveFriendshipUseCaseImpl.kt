/*
 * Lets the UI answer a friendship request by passing a user ID and a decision to
 * StarsRepository.approveFriendship.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.ApproveFriendshipUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ApproveFriendshipUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): ApproveFriendshipUseCase {
    /**
     * Both arguments pass through unchanged, so what isApprove leads to is decided by the
     * repository, and its Flow is returned without being collected.
     */
    override suspend fun execute(userId: Int, isApprove: Boolean): Flow<ApiResult<Boolean>> {
        return starsRepository.approveFriendship(userId, isApprove)
    }
}
