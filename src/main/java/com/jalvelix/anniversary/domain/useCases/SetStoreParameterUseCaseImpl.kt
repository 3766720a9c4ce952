/*
 * Implements SetStoreParameterUseCase by passing the whole Map<String, Any> to
 * SharePrefRepository.setParameter, with no filtering of keys or value types.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase

import javax.inject.Inject

class SetStoreParameterUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): SetStoreParameterUseCase {
    override suspend fun execute(parameter: Map<String, Any>) {
        sharePrefRepository.setParameter(parameter)
    }
}
