/*
 * Fetches a single letter by id from the content repository and returns its ApiResult flow
 * unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleLetter
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleLetterUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleLetterUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleLetterUseCase {
    /**
     * Unlike the other single-item use cases, it takes no related-item count, so only the id
     * reaches the repository and nothing here can ask for related entries.
     */
    override suspend fun execute(
        letterId: Int
    ): Flow<ApiResult<SingleLetter>> =
        contentRepository.getSingleLetter(letterId)
}
