/*
 * Implements SendHomePhotoUseCase by handing a SendHomePhoto model to
 * ContentRepository.sendHomePhoto.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SendHomePhoto
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.SendHomePhotoUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SendHomePhotoUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
): SendHomePhotoUseCase {

    /**
     * The whole model goes to the repository in one call, and the resulting
     * ApiResult<SendFileRequest> flow is returned unchanged.
     */
    override suspend fun execute(sendHomePhoto: SendHomePhoto): Flow<ApiResult<SendFileRequest>> {
        return contentRepository.sendHomePhoto(sendHomePhoto)
    }
}
