/*
 * Gets the list of chronicle dates from ContentRepository.getChronicleDates for the UI, without
 * filtering or sorting it.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ChronicleDate
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetChronicleDatesListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetChronicleDatesListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetChronicleDatesListUseCase {
    /**
     * The order and contents of the list are whatever the repository emits.
     */
    override suspend fun execute(): Flow<ApiResult<List<ChronicleDate>>> {
        return contentRepository.getChronicleDates()
    }
}
