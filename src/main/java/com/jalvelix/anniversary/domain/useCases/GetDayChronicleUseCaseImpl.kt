/*
 * Loads a single chronicle entry by its ID through ContentRepository.getChronicle.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetDayChronicleUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetDayChronicleUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetDayChronicleUseCase {
    /**
     * The ID is not checked here, and the repository's Flow of ApiResult<ChronicleItem> is
     * returned without being collected.
     */
    override suspend fun execute(chronicleId: Int): Flow<ApiResult<ChronicleItem>> {
        return contentRepository.getChronicle(chronicleId)
    }

}
