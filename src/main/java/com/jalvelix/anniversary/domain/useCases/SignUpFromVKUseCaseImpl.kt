package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.SignUpFromVKUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Passes the repository flow through unchanged, so failure results reach the caller as they are.
 */
class SignUpFromVKUseCaseImpl @Inject constructor(private val starsRepository: StarsRepository) :
    SignUpFromVKUseCase {
    override suspend fun execute(userId: Int, referral: Int): Flow<ApiResult<Boolean?>> {
        return starsRepository.signUpVK(userId, referral)
    }

}
