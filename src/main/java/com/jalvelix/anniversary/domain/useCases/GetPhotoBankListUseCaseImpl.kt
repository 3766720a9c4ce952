/*
 * Declares the ContentRepository-backed use case for HomePhotoItem lists, taking count and page in
 * the same order as the other paged content use cases.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetPhotoBankListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPhotoBankListUseCaseImpl @Inject constructor(private val contentRepository: ContentRepository) :
    GetPhotoBankListUseCase {
    override suspend fun execute(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<HomePhotoItem>>> {
        TODO("Not yet implemented")
    }
}
