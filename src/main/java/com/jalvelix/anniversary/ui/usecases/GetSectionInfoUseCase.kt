/*
 * Takes a section String and returns a Flow of ApiResult wrapping one SectionItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItem
import kotlinx.coroutines.flow.Flow

interface GetSectionInfoUseCase {
    suspend fun execute(section: String): Flow<ApiResult<SectionItem>>
}
