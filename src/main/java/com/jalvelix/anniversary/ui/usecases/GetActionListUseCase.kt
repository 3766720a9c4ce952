/*
 * Takes count and page and returns a Flow of ApiResult wrapping a List of ActionItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ActionItem
import kotlinx.coroutines.flow.Flow

interface GetActionListUseCase {
    suspend fun execute(count: Int, page: Int): Flow<ApiResult<List<ActionItem>>>
}
