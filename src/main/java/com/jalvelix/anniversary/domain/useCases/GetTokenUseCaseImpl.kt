/*
 * Exposes the stored access token by returning the shared-preferences repository's String flow
 * directly.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTokenUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository,
): GetTokenUseCase {
    /**
     * Not suspend; no refresh or validity check happens here.
     */
    override fun execute(): Flow<String> =
        sharePrefRepository.getAccessToken()
}
