package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleOdnaItem
import kotlinx.coroutines.flow.Flow

/**
 * The payload is nullable, so check for a missing item besides the ApiResult outcome.
 */
interface GetSingleOdnaUseCase {
    suspend fun execute(
        odnaId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleOdnaItem?>>
}
