/*
 * Declares a paged suspend call that takes a count and a page number and returns a Flow of
 * ApiResult holding a list of TownItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.TownItem
import kotlinx.coroutines.flow.Flow

interface GetTownGloryListUseCase {
    suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<TownItem>>>
}
