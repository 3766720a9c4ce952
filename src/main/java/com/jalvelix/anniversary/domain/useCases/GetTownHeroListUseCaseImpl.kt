/*
 * Loads the list of hero towns from the content repository and returns its ApiResult flow without
 * change.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetTownHeroListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTownHeroListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetTownHeroListUseCase {
    /**
     * Unlike the glory-town list, this takes no count or page, so every call requests the same
     * whole list.
     */
    override suspend fun execute(): Flow<ApiResult<List<TownItem>>> =
        contentRepository.getTownsHero()
}
