/*
 * Implements SetUnderstandStarsRulesUseCase by calling SharePrefRepository.setIsReadStarRule,
 * which takes no arguments, so the call records no value supplied by the caller.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.SetUnderstandStarsRulesUseCase

import javax.inject.Inject

class SetUnderstandStarsRulesUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): SetUnderstandStarsRulesUseCase {
    override suspend fun execute() {
        sharePrefRepository.setIsReadStarRule()
    }
}
