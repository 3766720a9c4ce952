/*
 * Implements SetQuizNotificationUseCase by storing the isNotify flag through
 * SharePrefRepository.setQuizNotification; both true and false are written as given.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.SetQuizNotificationUseCase

import javax.inject.Inject

class SetQuizNotificationUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): SetQuizNotificationUseCase {

    override suspend fun execute(isNotify: Boolean) {
        sharePrefRepository.setQuizNotification(isNotify)
    }
}
