/*
 * Takes a user id and the isApprove flag, and returns a Flow of ApiResult of Boolean.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface ApproveFriendshipUseCase {
    suspend fun execute(userId: Int, isApprove: Boolean): Flow<ApiResult<Boolean>>
}
