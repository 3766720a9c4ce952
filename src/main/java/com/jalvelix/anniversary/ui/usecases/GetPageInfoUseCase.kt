/*
 * Takes page as a String and returns a Flow of ApiResult wrapping one PageItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PageItem
import kotlinx.coroutines.flow.Flow

interface GetPageInfoUseCase {
    suspend fun execute(page: String): Flow<ApiResult<PageItem>>
}
