/*
 * Takes count and page and returns a Flow of ApiResult wrapping a List of HomePhotoItem, the same
 * shape as GetHomePhotosUseCase.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import kotlinx.coroutines.flow.Flow

interface GetPhotoBankListUseCase {
    suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<HomePhotoItem>>>
}
