/*
 * Implements SetLastReferrerIdUseCase by saving a user id through
 * SharePrefRepository.setLastReferrerId, with no check on the value.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase

import javax.inject.Inject

class SetLastReferrerIdUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository,
): SetLastReferrerIdUseCase {
    override suspend fun execute(userId: Int) {
        sharePrefRepository.setLastReferrerId(userId)
    }
}
