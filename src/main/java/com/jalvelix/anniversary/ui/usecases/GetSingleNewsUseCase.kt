/*
 * Declares a suspend call that takes a news id and a related-item count and returns a Flow of
 * ApiResult<SingleNewsItem>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import kotlinx.coroutines.flow.Flow

interface GetSingleNewsUseCase {
    suspend fun execute(
        newsId: Int,
        countRelated: Int
    ): Flow<ApiResult<SingleNewsItem>>
}
