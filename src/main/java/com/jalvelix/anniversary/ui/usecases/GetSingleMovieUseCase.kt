/*
 * Takes a movie id and a related count, and returns a Flow of ApiResult wrapping one
 * SingleMovieItem.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import kotlinx.coroutines.flow.Flow

interface GetSingleMovieUseCase {
    suspend fun execute(movieId: Int, relatedCount: Int): Flow<ApiResult<SingleMovieItem>>
}
