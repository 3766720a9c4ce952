/*
 * Reports whether a login exists by returning the shared-preferences repository's access-token
 * check as a Flow of Boolean.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CheckLogInUserUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): CheckLogInUserUseCase {
    /**
     * This method is not suspend, unlike the network use cases, so callers can get the Flow
     * outside a coroutine.
     */
    override fun execute(): Flow<Boolean> {
        return sharePrefRepository.isHasAccessToken()
    }
}
