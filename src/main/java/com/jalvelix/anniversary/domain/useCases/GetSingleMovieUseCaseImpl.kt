/*
 * Loads one movie with its related items by passing movieId and relatedCount straight to the
 * content repository and returning the resulting ApiResult flow untouched.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.ui.usecases.GetSingleMovieUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleMovieUseCaseImpl @Inject constructor(
    private val contentRepository: ContentRepository,
) : GetSingleMovieUseCase {
    /**
     * Both arguments are Int, so their order matters: execute(5, 3) calls getSingleMovie(5, 3),
     * asking for movie 5 with a related count of 3.
     */
    override suspend fun execute(
        movieId: Int,
        relatedCount: Int,
    ): Flow<ApiResult<SingleMovieItem>> =
        contentRepository.getSingleMovie(movieId, relatedCount)
}
