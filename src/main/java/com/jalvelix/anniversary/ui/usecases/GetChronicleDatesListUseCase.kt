/*
 * Takes no arguments and returns a Flow of ApiResult wrapping a List of ChronicleDate.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ChronicleDate
import kotlinx.coroutines.flow.Flow

interface GetChronicleDatesListUseCase {
    suspend fun execute(): Flow<ApiResult<List<ChronicleDate>>>
}
