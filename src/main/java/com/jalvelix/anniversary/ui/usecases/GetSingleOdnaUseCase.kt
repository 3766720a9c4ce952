/*
 * Declares a suspend call that takes an odna id and a related count and returns a Flow of
 * ApiResult<SingleOdnaItem>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleOdnaItem
import kotlinx.coroutines.flow.Flow

interface GetSingleOdnaUseCase {
    suspend fun execute(
        odnaId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleOdnaItem>>
}
