/*
 * Fetches one Europe event with its related items by forwarding both arguments, in the same order,
 * to the content repository and returning its flow of ApiResult values untouched.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleEuropeEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleEuropeEventUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleEuropeEventUseCase {
    /**
     * Neither argument is checked, so a zero or negative eventId or relatedCount goes to the
     * repository as given.
     */
    override suspend fun execute(
        eventId: Int,
        relatedCount: Int,
    ): Flow<ApiResult<SingleEuropeEvent>> =
        contentRepository.getSingleEuropeEvent(eventId, relatedCount)
}
