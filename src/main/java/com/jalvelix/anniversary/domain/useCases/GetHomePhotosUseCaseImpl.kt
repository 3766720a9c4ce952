/*
 * Loads a page of home screen photos through ContentRepository.getHomePhotos and returns a Flow of
 * ApiResult<List<HomePhotoItem>>.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetHomePhotosUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetHomePhotosUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetHomePhotosUseCase {
    /**
     * count and page are passed in that order without any checks.
     */
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<HomePhotoItem>>> {
        return contentRepository.getHomePhotos(count, page)
    }
}
