/*
 * Declares a suspend call that returns a Flow of ApiResult holding a TownItem list. Unlike
 * GetTownGloryListUseCase, it takes no count or page.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.TownItem
import kotlinx.coroutines.flow.Flow

interface GetTownHeroListUseCase {
    suspend fun execute(): Flow<ApiResult<List<TownItem>>>
}
