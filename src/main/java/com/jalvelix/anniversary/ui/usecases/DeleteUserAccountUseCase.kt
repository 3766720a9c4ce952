/*
 * Takes no arguments, suspends, and returns a Flow of ApiResult of Boolean.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface DeleteUserAccountUseCase {
    suspend fun execute(): Flow<ApiResult<Boolean>>
}
