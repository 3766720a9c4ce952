/*
 * Takes a text argument and returns a Flow of ApiResult wrapping a List of UserAddress.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserAddress
import kotlinx.coroutines.flow.Flow

interface GetAddressListUseCase {
    suspend fun execute(text: String): Flow<ApiResult<List<UserAddress>>>
}
