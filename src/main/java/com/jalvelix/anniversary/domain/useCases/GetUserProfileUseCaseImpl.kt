/*
 * Fetches the current user's profile through the stars repository and returns that ApiResult flow
 * unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUserProfileUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
) : GetUserProfileUseCase {

    /**
     * No user id is passed, so which profile comes back is decided entirely inside the repository.
     */
    override suspend fun execute(): Flow<ApiResult<UserProfile>> =
        starsRepository.getProfileData()
}
