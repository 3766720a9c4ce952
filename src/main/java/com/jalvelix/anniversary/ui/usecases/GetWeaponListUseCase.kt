/*
 * Declares a paged suspend call filtered by a category string. Its result is a single WeaponInfo
 * inside ApiResult, not a list.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.WeaponInfo
import kotlinx.coroutines.flow.Flow

interface GetWeaponListUseCase {
    suspend fun execute(count: Int, page: Int, category: String): Flow<ApiResult<WeaponInfo>>
}
