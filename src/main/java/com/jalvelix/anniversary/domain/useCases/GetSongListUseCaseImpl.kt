/*
 * Requests one page of songs from the content repository and returns its flow of ApiResult-wrapped
 * song lists without transforming them.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSongListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSongListUseCase {
    /**
     * Page size comes first: execute(20, 2) calls getSongs(20, 2). How pages are numbered is left
     * to the repository.
     */
    override suspend fun execute(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<SongItem>>> =
        contentRepository.getSongs(count, page)
}
