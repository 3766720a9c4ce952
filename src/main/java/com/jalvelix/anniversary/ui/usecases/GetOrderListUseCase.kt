/*
 * Takes count, page and a String category, and returns a Flow of ApiResult wrapping one
 * OrdersInfo.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.OrdersInfo
import kotlinx.coroutines.flow.Flow

interface GetOrderListUseCase {
    suspend fun execute(
        count: Int,
        page: Int,
        category: String,
    ): Flow<ApiResult<OrdersInfo>>
}
