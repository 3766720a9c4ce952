/*
 * Implements SetCredentialsDataUseCase with two overloads that store credentials through the
 * matching SharePrefRepository.setCredentials overloads.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.SetCredentialsDataUseCase

import javax.inject.Inject

class SetCredentialsDataUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): SetCredentialsDataUseCase {
    /**
     * Pair form, which passes both strings to the repository together.
     */
    override suspend fun execute(credentials: Pair<String, String>) {
        sharePrefRepository.setCredentials(credentials)
    }

    /**
     * Int form, which stores a vkId in place of the string pair.
     */
    override suspend fun execute(vkId: Int) {
        sharePrefRepository.setCredentials(vkId)
    }
}
