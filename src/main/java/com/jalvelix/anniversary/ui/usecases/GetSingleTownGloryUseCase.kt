/*
 * Declares a suspend call that takes a town id and a related count and returns a Flow of ApiResult
 * whose SingleTownItem may be null.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleTownItem
import kotlinx.coroutines.flow.Flow

interface GetSingleTownGloryUseCase {
    suspend fun execute(townId: Int, relatedCount: Int): Flow<ApiResult<SingleTownItem?>>
}
