/*
 * Declares a suspend call that submits one SendHomePhoto and returns a Flow of ApiResult with a
 * SendFileRequest that may be null.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SendHomePhoto
import kotlinx.coroutines.flow.Flow

interface SendHomePhotoUseCase {
    suspend fun execute(sendHomePhoto: SendHomePhoto): Flow<ApiResult<SendFileRequest?>>
}
