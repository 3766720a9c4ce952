/*
 * Fetches banner information for the UI by calling StarsRepository.getBanner and returning its
 * Flow of ApiResult<BannerInfo>.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.ui.usecases.GetBannerUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetBannerUseCaseImpl @Inject constructor(
    private val starsRepository: StarsRepository
): GetBannerUseCase {
    /**
     * Nothing is cached here, so each call invokes the repository's getBanner again.
     */
    override suspend fun execute(): Flow<ApiResult<BannerInfo>> {
        return starsRepository.getBanner()
    }
}
