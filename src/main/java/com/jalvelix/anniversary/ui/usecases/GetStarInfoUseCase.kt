/*
 * Declares a suspend lookup by star id that returns a Flow of ApiResult with a StarsInfoItem that
 * may be null.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import kotlinx.coroutines.flow.Flow

interface GetStarInfoUseCase {
    suspend fun execute(starId: Int): Flow<ApiResult<StarsInfoItem?>>
}
