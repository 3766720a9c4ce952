/*
 * Implements SetRegistrationToBotUseCase by storing the isSend flag through
 * SharePrefRepository.setSendingBot, without any logic or state of its own.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.SetRegistrationToBotUseCase

import javax.inject.Inject

class SetRegistrationToBotUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): SetRegistrationToBotUseCase {
    override suspend fun execute(isSend: Boolean) {
        sharePrefRepository.setSendingBot(isSend)
    }
}
