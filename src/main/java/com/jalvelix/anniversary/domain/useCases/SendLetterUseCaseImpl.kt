/*
 * Implements SendLetterUseCase by passing a LetterSendItem to ContentRepository.sendLetter.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.SendLetterUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SendLetterUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
): SendLetterUseCase {

    /**
     * The caller builds the item. The returned flow reports the outcome as
     * ApiResult<SendFileRequest>, the same result type the home photo upload uses.
     */
    override suspend fun execute(sendLetter: LetterSendItem): Flow<ApiResult<SendFileRequest>> {
        return contentRepository.sendLetter(sendLetter)
    }
}
