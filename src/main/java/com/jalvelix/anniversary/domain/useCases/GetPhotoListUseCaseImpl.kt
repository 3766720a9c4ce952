/*
 * Returns PhotoBankItem lists, not HomePhotoItem: count and page go to ContentRepository.getPhotos
 * in that order, and its ApiResult flow is returned untouched.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetPhotoListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPhotoListUseCaseImpl @Inject constructor(private val contentRepository: ContentRepository) :
    GetPhotoListUseCase {
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<PhotoBankItem>>> {
        return contentRepository.getPhotos(count, page)
    }
}
