/*
 * Gives the UI layer the Int flow of the last referrer id kept by SharePrefRepository; it reads
 * nothing itself and emits whatever the repository emits.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetLastReferrerUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetLastReferrerUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
) :
    GetLastReferrerUseCase {

    override fun execute(): Flow<Int> {
        return sharePrefRepository.getLastReferrerId()
    }
}
