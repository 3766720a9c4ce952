/*
 * Takes a star id and returns a Flow of ApiResult wrapping a List of PeopleNearItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import kotlinx.coroutines.flow.Flow

interface GetPeopleNearUseCase {
    suspend fun execute(starId: Int): Flow<ApiResult<List<PeopleNearItem>>>
}
