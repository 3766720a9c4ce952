/*
 * Takes a photo id and returns a Flow of ApiResult wrapping a List of
 * PhotoBankWithDescriptionItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PhotoBankWithDescriptionItem
import kotlinx.coroutines.flow.Flow

interface GetCategoryPhotoBankItemListUseCase {
    suspend fun execute(photoId: Int): Flow<ApiResult<List<PhotoBankWithDescriptionItem>>>
}
