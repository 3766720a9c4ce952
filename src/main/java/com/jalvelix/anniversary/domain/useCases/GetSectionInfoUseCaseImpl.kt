/*
 * Looks up section info by its string key through ContentRepository.getSectionInfo and returns the
 * ApiResult<SectionItem> flow untouched.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSectionInfoUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSectionInfoUseCaseImpl @Inject constructor(private val contentRepository: ContentRepository) :
    GetSectionInfoUseCase {

    /**
     * section is forwarded without checks, so empty or unknown keys are not rejected here and
     * reach the repository as given.
     */
    override suspend fun execute(section: String): Flow<ApiResult<SectionItem>> {
        return contentRepository.getSectionInfo(section)
    }
}
