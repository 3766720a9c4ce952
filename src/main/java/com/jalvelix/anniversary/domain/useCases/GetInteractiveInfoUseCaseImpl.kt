/*
 * Gives the UI the Interactive model by returning the result of StarsRepository.getFrameList.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Interactive
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetInteractiveInfoUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetInteractiveInfoUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetInteractiveInfoUseCase {
    /**
     * Although the names differ, this method returns exactly the Flow from getFrameList, passed
     * through unchanged.
     */
    override suspend fun execute(): Flow<ApiResult<Interactive>> {
        return starsRepository.getFrameList()
    }
}
