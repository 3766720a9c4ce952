/*
 * Hands the section list request straight to the content repository and returns its flow of
 * ApiResult-wrapped short section items, with no mapping, filtering or caching in between.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSectionListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSectionListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSectionListUseCase {
    /**
     * Nothing is caught here, so any exception thrown by the repository call reaches the caller.
     */
    override suspend fun execute(): Flow<ApiResult<List<SectionItemShort>>> =
        contentRepository.getSectionList()
}
