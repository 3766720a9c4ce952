/*
 * Exposes the stored quiz notification flag as a Boolean flow from
 * SharePrefRepository.getQuizNotification; execute is not suspend, so it can be called outside a
 * coroutine and the flow collected later.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetQuizNotificationsUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetQuizNotificationsUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
) :
    GetQuizNotificationsUseCase {
    override fun execute(): Flow<Boolean> {
        return sharePrefRepository.getQuizNotification()
    }
}
