/*
 * Takes itemsPerPage and page and returns a Flow of ApiResult wrapping a List of
 * HistoricalQuizItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import kotlinx.coroutines.flow.Flow

interface GetHistoricalQuizUseCase {
    suspend fun execute(itemsPerPage: Int, page: Int): Flow<ApiResult<List<HistoricalQuizItem>>>
}
