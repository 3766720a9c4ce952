/*
 * Forwards a paged letters request to ContentRepository and returns its flow of
 * ApiResult<LettersInfo> unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.LettersInfo
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetLetterListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetLetterListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetLetterListUseCase {
    /**
     * All four arguments go to getLetters in the same order; year and rubric are passed as given,
     * with no validation or trimming, so any filtering rules live in the repository.
     */
    override suspend fun execute(
        count: Int,
        page: Int,
        year: String,
        rubric: String
    ): Flow<ApiResult<LettersInfo>> {
        return contentRepository.getLetters(count, page, year, rubric)
    }
}
