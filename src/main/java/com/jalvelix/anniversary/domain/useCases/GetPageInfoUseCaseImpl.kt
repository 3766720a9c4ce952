/*
 * Looks up a page by its string key through ContentRepository.getPageInfo and returns the
 * resulting ApiResult<PageItem> flow unchanged; the key is neither checked nor normalised here.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPageInfoUseCaseImpl @Inject constructor(private val contentRepository: ContentRepository) :
    GetPageInfoUseCase {

    override suspend fun execute(page: String): Flow<ApiResult<PageItem>> {
        return contentRepository.getPageInfo(page)
    }
}
