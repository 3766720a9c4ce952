/*
 * Takes no arguments and returns a Flow of ApiResult wrapping a single BannerInfo.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.BannerInfo
import kotlinx.coroutines.flow.Flow

interface GetBannerUseCase {
    suspend fun execute(): Flow<ApiResult<BannerInfo>>
}
