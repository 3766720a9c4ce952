/*
 * Reads one stored setting by name from the shared-preferences repository and returns its value
 * flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetStoreParameterUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository,
): GetStoreParameterUseCase {
    /**
     * The flow is typed Any?, so callers must cast each value themselves and handle null.
     */
    override fun execute(parameterName: String): Flow<Any?> =
        sharePrefRepository.getParameter(parameterName)
}
