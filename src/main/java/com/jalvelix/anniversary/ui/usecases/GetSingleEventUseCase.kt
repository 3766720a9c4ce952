/*
 * Takes an event id and a related count, and returns a Flow of ApiResult wrapping one
 * SingleEventItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEventItem
import kotlinx.coroutines.flow.Flow

interface GetSingleEventUseCase {
    suspend fun execute(eventId: Int, relatedCount: Int): Flow<ApiResult<SingleEventItem>>
}
