/*
 * Implements LogOutUserUseCase by forwarding the logout to SharePrefRepository.logoutUser; the
 * class has no state, checks or return value of its own.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.LogOutUserUseCase

import javax.inject.Inject

class LogOutUserUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository
): LogOutUserUseCase {
    override suspend fun execute() {
        sharePrefRepository.logoutUser()
    }
}
