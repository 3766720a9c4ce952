/*
 * Reads stored credentials from SharePrefRepository.getCredentials as a Flow of a String pair.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetCredentialsUseCase

import javax.inject.Inject

import kotlin.Pair

import kotlinx.coroutines.flow.Flow

class GetCredentialsUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): GetCredentialsUseCase {

    /**
     * This method is not suspend, the repository decides which String goes in each slot of the
     * Pair, and the Flow is returned unchanged.
     */
    override fun execute(): Flow<Pair<String, String>> {
        return sharePrefRepository.getCredentials()
    }
}
