/*
 * Takes page before itemOnPage and returns a Flow of ApiResult wrapping a List of ParadeItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ParadeItem
import kotlinx.coroutines.flow.Flow

interface GetParadeListUseCase {
    suspend fun execute(
        page: Int,
        itemOnPage: Int,
    ): Flow<ApiResult<List<ParadeItem>>>
}
