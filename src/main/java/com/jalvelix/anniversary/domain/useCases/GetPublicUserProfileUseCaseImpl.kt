/*
 * Loads the public profile for a user id through StarsRepository.getPublicProfile and returns the
 * ApiResult<UserProfile> flow as is.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetPublicUserProfileUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPublicUserProfileUseCaseImpl @Inject constructor(private val starsRepository: StarsRepository) :
    GetPublicUserProfileUseCase {
    /**
     * userId is not validated here, so an unknown id shows up only through whatever ApiResult the
     * repository emits.
     */
    override suspend fun execute(userId: Int): Flow<ApiResult<UserProfile>> {
        return starsRepository.getPublicProfile(userId)
    }
}
