/*
 * Implements ObserveNetworkConnectionUseCase by returning the connectivity flow from
 * ContentRepository.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ObserveNetworkConnectionUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
): ObserveNetworkConnectionUseCase {
    override suspend fun execute(): Flow<Boolean> {
        // The flow is passed through unchanged, so collectors see exactly the Boolean values and
        // timing the repository emits.
        return contentRepository.getHasConnection()
    }
}
