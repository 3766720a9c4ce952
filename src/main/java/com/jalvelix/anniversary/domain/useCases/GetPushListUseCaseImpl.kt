/*
 * Returns StarsRepository's push notification list flow, wrapped in ApiResult, with no mapping or
 * filtering.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PushNotificationItem
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetPushListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPushListUseCaseImpl @Inject constructor(private val starsRepository: StarsRepository) :
    GetPushListUseCase {
    /**
     * Takes no arguments, so every call makes the same request; it differs from
     * GetNotificationsListUseCaseImpl, which calls getNotificationList instead.
     */
    override suspend fun execute(): Flow<ApiResult<List<PushNotificationItem>>> {
        return starsRepository.getPushNotificationList()
    }
}
