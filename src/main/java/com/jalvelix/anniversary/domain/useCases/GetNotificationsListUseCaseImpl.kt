/*
 * Fetches the notification list through StarsRepository rather than ContentRepository and passes
 * its ApiResult flow through unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetNotificationsListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetNotificationsListUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetNotificationsListUseCase {
    /**
     * Takes no arguments, so any filtering or paging of the notifications is left to
     * getNotificationList.
     */
    override suspend fun execute(): Flow<ApiResult<List<NotificationItem>>> =
        starsRepository.getNotificationList()
}
