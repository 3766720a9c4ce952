/*
 * Forwards a paged movies request to ContentRepository.getMovies and returns the repository's
 * ApiResult<MovieInfo> flow untouched.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.MovieInfo
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetMovieListUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetMovieListUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository
) : GetMovieListUseCase {
    /**
     * count and page keep their order when forwarded, and no bounds checks are made here, so zero
     * or negative values reach the repository as is.
     */
    override suspend fun execute(count: Int, page: Int): Flow<ApiResult<MovieInfo>> {
        return contentRepository.getMovies(count, page)
    }
}
