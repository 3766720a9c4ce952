/*
 * Implements RegistrationByEmailUseCase with two execute overloads, each forwarding its arguments
 * in the same order to its own StarsRepository registration call.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.RegistrationByEmailUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class RegistrationByEmailUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): RegistrationByEmailUseCase {
    /**
     * Short form, with email and name only, which goes to registerUserByEmail.
     */
    override suspend fun execute(
        email: String,
        name: String
    ): Flow<ApiResult<RequestRegistrationResult>> {
        return starsRepository.registerUserByEmail(email, name)
    }

    /**
     * Long form, which adds a code and an Int referral and goes to registerUserByEmailWithCode;
     * both forms return the repository's flow unchanged.
     */
    override suspend fun execute(
        email: String,
        name: String,
        code: String,
        referral: Int,
    ): Flow<ApiResult<RequestRegistrationResult>> {
        return starsRepository.registerUserByEmailWithCode(email, name, code, referral)
    }
}
