/*
 * Exposes the boolean flow from SharePrefRepository.isReadStarRule as a use case for the UI layer,
 * passing it through without caching or mapping.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetIsReadStarsRulesUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetIsReadStarsRulesUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
) : GetIsReadStarsRulesUseCase {
    override fun execute(): Flow<Boolean> = sharePrefRepository.isReadStarRule()
}
