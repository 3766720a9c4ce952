/*
 * Takes count and page and returns a Flow of ApiResult wrapping a List of OdnaItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.OdnaItem
import kotlinx.coroutines.flow.Flow

interface GetOdnaListUseCase {
    suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<OdnaItem>>>
}
