/*
 * Implements SendSelfieUseCase by passing a star id and a photo URL string to
 * StarsRepository.sendSelfie.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.SendSelfieUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SendSelfieUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): SendSelfieUseCase {
    override suspend fun execute(starId: Int, photoUrl: String): Flow<ApiResult<Boolean>> {
        // The Boolean inside ApiResult is returned as the repository gives it; nothing here reads
        // it.
        return starsRepository.sendSelfie(starId, photoUrl)
    }
}
