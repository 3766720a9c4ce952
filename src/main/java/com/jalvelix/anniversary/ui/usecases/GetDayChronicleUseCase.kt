/*
 * Takes a chronicle id and returns a Flow of ApiResult wrapping one ChronicleItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ChronicleItem
import kotlinx.coroutines.flow.Flow

interface GetDayChronicleUseCase {
    suspend fun execute(chronicleId: Int): Flow<ApiResult<ChronicleItem>>
}
