/*
 * Loads one SingleOdnaItem by id together with related entries, delegating entirely to the content
 * repository and returning its flow of ApiResult values unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleOdnaItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleOdnaUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleOdnaUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleOdnaUseCase {
    /**
     * Arguments are forwarded unchecked and in order; execute(7, 0) calls getSingleOdna(7, 0),
     * leaving what a related count of zero means to the repository.
     */
    override suspend fun execute(
        odnaId: Int,
        relatedCount: Int,
    ): Flow<ApiResult<SingleOdnaItem>> =
        contentRepository.getSingleOdna(odnaId, relatedCount)
}
