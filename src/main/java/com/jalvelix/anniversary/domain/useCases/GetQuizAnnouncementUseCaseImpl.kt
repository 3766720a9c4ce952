/*
 * Fetches a single StarsQuizItem from StarsRepository.getAnnouncement and returns its ApiResult
 * flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsQuizItem
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetQuizAnnouncementUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetQuizAnnouncementUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetQuizAnnouncementUseCase {
    /**
     * Takes no arguments, so the quiz emitted is whichever one the repository returns as the
     * announcement.
     */
    override suspend fun execute(): Flow<ApiResult<StarsQuizItem>> {
        return starsRepository.getAnnouncement()
    }
}
