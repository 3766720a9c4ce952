/*
 * Declares a suspend call that takes a user id and a referral number and returns a Flow of
 * ApiResult<Boolean?>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface SignUpFromVKUseCase {
    suspend fun execute(userId: Int, referral: Int): Flow<ApiResult<Boolean?>>
}
