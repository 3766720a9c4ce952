/*
 * Takes no arguments and returns a Flow of ApiResult wrapping one StarsQuizItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsQuizItem
import kotlinx.coroutines.flow.Flow

interface GetQuizAnnouncementUseCase {
    suspend fun execute(): Flow<ApiResult<StarsQuizItem>>
}
