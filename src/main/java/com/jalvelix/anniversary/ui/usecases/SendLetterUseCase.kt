/*
 * Declares a suspend call that submits one LetterSendItem and returns a Flow of ApiResult with a
 * non-null SendFileRequest, unlike SendHomePhotoUseCase.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.SendFileRequest
import kotlinx.coroutines.flow.Flow

interface SendLetterUseCase {
    suspend fun execute(sendLetter: LetterSendItem): Flow<ApiResult<SendFileRequest>>
}
