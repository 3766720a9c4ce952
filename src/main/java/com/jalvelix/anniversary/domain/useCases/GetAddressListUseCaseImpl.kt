/*
 * Looks up addresses that match free text by calling GeoRepository.getAddressList and returning
 * its Flow of UserAddress results.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.repository.GeoRepository
import com.jalvelix.anniversary.ui.usecases.GetAddressListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetAddressListUseCaseImpl @Inject constructor(
    private val geoRepository: GeoRepository
) : GetAddressListUseCase {
    /**
     * The text is passed as it is, with no trimming and no check for an empty string, so an empty
     * query still reaches the repository.
     */
    override suspend fun execute(text: String): Flow<ApiResult<List<UserAddress>>> {
        return geoRepository.getAddressList(text)
    }
}
