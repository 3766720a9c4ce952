/*
 * Lets the UI delete an account through StarsRepository.deleteUserAccount, without passing any
 * arguments of its own.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.DeleteUserAccountUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DeleteUserAccountUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository,
): DeleteUserAccountUseCase {
    /**
     * No user ID is passed, so the repository alone decides which account is deleted.
     */
    override suspend fun execute(): Flow<ApiResult<Boolean>> {
        return starsRepository.deleteUserAccount()
    }
}
