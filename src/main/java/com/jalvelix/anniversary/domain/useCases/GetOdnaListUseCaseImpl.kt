/*
 * Returns OdnaItem lists one page at a time: count and page go to ContentRepository.getOdnaList in
 * that same order, and its ApiResult flow is returned with no mapping.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetOdnaListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetOdnaListUseCaseImpl @Inject constructor(private val contentRepository: ContentRepository) :
    GetOdnaListUseCase {
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<OdnaItem>>> {
        return contentRepository.getOdnaList(count, page)
    }
}
