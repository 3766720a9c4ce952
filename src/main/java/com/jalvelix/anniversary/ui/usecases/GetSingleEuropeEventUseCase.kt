/*
 * Takes an event id and a related count, and returns a Flow of ApiResult wrapping one
 * SingleEuropeEvent.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import kotlinx.coroutines.flow.Flow

interface GetSingleEuropeEventUseCase {
    suspend fun execute(eventId: Int, relatedCount: Int): Flow<ApiResult<SingleEuropeEvent>>
}
