/*
 * Takes an id and returns a Flow of ApiResult of Boolean.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface DeleteFriendUseCase {
    suspend fun execute(id: Int): Flow<ApiResult<Boolean>>
}
