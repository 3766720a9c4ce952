/*
 * Fetches one event and its related items by passing eventId and relatedCount, in that order, to
 * the content repository and returning its ApiResult flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEventItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleEventUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleEventUseCase {
    /**
     * No validation or exception handling happens here, so bad ids and repository failures surface
     * exactly as the repository reports them.
     */
    override suspend fun execute(
        eventId: Int,
        relatedCount: Int,
    ): Flow<ApiResult<SingleEventItem>> =
        contentRepository.getSingleEvent(eventId, relatedCount)
}
