/*
 * Matches the signature of GetSingleTownGloryUseCase: a town id and a related count in, and a Flow
 * of ApiResult<SingleTownItem?> out.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleTownItem
import kotlinx.coroutines.flow.Flow

interface GetSingleTownHeroUseCase {
    suspend fun execute(townId: Int, relatedCount: Int): Flow<ApiResult<SingleTownItem?>>
}
