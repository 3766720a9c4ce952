/*
 * Forwards count and page to ContentRepository.getNews and returns the flow of ApiResult-wrapped
 * NewsItem lists as is, so every ApiResult the caller sees comes straight from the repository.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetNewsListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetNewsListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetNewsListUseCase {
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<NewsItem>>> {
        return contentRepository.getNews(count, page)
    }
}
