/*
 * Takes no arguments and returns a Flow of ApiResult wrapping a List of SectionItemShort.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItemShort
import kotlinx.coroutines.flow.Flow

interface GetSectionListUseCase {
    suspend fun execute(): Flow<ApiResult<List<SectionItemShort>>>
}
