/*
 * Requests weapons filtered by category, one page at a time, from the content repository and
 * returns the ApiResult flow as is.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.WeaponInfo
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetWeaponListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetWeaponListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetWeaponListUseCase {
    /**
     * The result is one WeaponInfo rather than a list; count, page and category are forwarded in
     * that order, so execute(15, 1, cat) calls getWeapons(15, 1, cat).
     */
    override suspend fun execute(
        count: Int,
        page: Int,
        category: String
    ): Flow<ApiResult<WeaponInfo>> =
        contentRepository.getWeapons(count, page, category)
}
