/*
 * Fetches one news item plus related news by forwarding both arguments to the content repository
 * and returning its ApiResult flow without change.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleNewsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleNewsUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleNewsUseCase {
    /**
     * The second parameter is named countRelated here but is passed positionally in the same slot
     * the other use cases give relatedCount.
     */
    override suspend fun execute(
        newsId: Int,
        countRelated: Int
    ): Flow<ApiResult<SingleNewsItem>> =
        contentRepository.getSingleNews(newsId, countRelated)
}
