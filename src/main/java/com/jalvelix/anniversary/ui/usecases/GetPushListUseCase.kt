/*
 * Takes no arguments and returns a Flow of ApiResult wrapping a List of PushNotificationItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PushNotificationItem
import kotlinx.coroutines.flow.Flow

interface GetPushListUseCase {
    suspend fun execute(): Flow<ApiResult<List<PushNotificationItem>>>
}
