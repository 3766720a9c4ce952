/*
 * Declares one suspend lookup that turns free input text into a Flow of ApiResult-wrapped
 * UserAddress lists.
 */
package com.jalvelix.anniversary.domain.repository

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserAddress
import kotlinx.coroutines.flow.Flow

interface GeoRepository {
    suspend fun getAddressList(inputText: String): Flow<ApiResult<List<UserAddress>>>

}
