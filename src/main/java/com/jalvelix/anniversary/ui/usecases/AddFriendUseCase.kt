/*
 * Takes a user id and returns a Flow carrying an ApiResult of Boolean.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface AddFriendUseCase {
    suspend fun execute(userId: Int): Flow<ApiResult<Boolean>>
}
