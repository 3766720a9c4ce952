/*
 * Gives the UI paged event items by passing count and page to ContentRepository.getEvents,
 * returned as a Flow of ApiResult.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetEventListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetEventListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetEventListUseCase {
    /**
     * count and page are not checked here, so any values reach the repository unchanged.
     */
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<EventItem>>> {
        return contentRepository.getEvents(count, page)
    }
}
