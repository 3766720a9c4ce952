/*
 * Loads the photo items that carry descriptions for one photo ID by calling
 * ContentRepository.getPhotosWithDescription.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PhotoBankWithDescriptionItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetCategoryPhotoBankItemListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetCategoryPhotoBankItemListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetCategoryPhotoBankItemListUseCase {
    /**
     * photoId is exactly what getPhotosWithDescription receives, since it passes through
     * unchanged, and the resulting Flow is returned as it is.
     */
    override suspend fun execute(photoId: Int): Flow<ApiResult<List<PhotoBankWithDescriptionItem>>> {
        return contentRepository.getPhotosWithDescription(photoId)
    }
}
