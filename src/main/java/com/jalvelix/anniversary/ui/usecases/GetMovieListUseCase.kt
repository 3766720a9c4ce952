/*
 * Takes count and page and returns a Flow of ApiResult wrapping one MovieInfo rather than a list.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.MovieInfo
import kotlinx.coroutines.flow.Flow

interface GetMovieListUseCase {
    suspend fun execute(count: Int, page: Int): Flow<ApiResult<MovieInfo>>
}
