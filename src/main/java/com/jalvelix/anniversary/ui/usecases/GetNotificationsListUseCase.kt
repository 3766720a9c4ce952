/*
 * Takes no arguments and returns a Flow of ApiResult wrapping a List of NotificationItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.NotificationItem
import kotlinx.coroutines.flow.Flow

interface GetNotificationsListUseCase {
    suspend fun execute(): Flow<ApiResult<List<NotificationItem>>>
}
