/*
 * Takes count and page, plus year and rubric as Strings, and returns a Flow of ApiResult wrapping
 * one LettersInfo.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.LettersInfo
import kotlinx.coroutines.flow.Flow

interface GetLetterListUseCase {
    suspend fun execute(
        count: Int,
        page: Int,
        year: String,
        rubric: String,
    ): Flow<ApiResult<LettersInfo>>
}
