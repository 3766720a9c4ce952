/*
 * Requests a page of orders from ContentRepository and returns the ApiResult<OrdersInfo> flow
 * exactly as produced.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.OrdersInfo
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetOrderListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetOrderListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetOrderListUseCase {
    /**
     * count, page and category go to getOrders in that order; category is passed as given, so an
     * empty string reaches the repository unchanged.
     */
    override suspend fun execute(
        count: Int,
        page: Int,
        category: String
    ): Flow<ApiResult<OrdersInfo>> {
        return contentRepository.getOrders(count, page, category)
    }
}
