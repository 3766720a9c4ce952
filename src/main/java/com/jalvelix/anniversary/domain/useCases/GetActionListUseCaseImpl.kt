/*
 * Gives the UI a paged list of action items by passing count and page to
 * ContentRepository.getActions.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ActionItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetActionListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetActionListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetActionListUseCase {
    /**
     * count and page are not checked here, so zero or negative values reach the repository
     * unchanged, and its Flow is returned as it is.
     */
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<ActionItem>>> {
        return contentRepository.getActions(count, page)
    }
}
