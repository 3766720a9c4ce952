/*
 * Adapts the UI-layer profile-update use case to the stars repository, which is its only
 * collaborator: each execute call returns the repository's update flow, whose Boolean result may
 * be null.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SendUserData
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.UpdateUserProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateUserProfileUseCaseImpl @Inject constructor(private val starsRepository: StarsRepository) :
    UpdateUserProfileUseCase {
    /**
     * Passes the data straight to the repository without checks. Callers must handle failure
     * results.
     */
    override suspend fun execute(sendUserData: SendUserData): Flow<ApiResult<Boolean?>> {
        return starsRepository.updateProfileData(sendUserData)
    }

}
