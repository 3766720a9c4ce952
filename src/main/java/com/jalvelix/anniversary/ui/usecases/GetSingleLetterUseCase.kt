/*
 * Takes a letter id and returns a Flow of ApiResult wrapping one SingleLetter.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleLetter
import kotlinx.coroutines.flow.Flow

interface GetSingleLetterUseCase {
    suspend fun execute(letterId: Int): Flow<ApiResult<SingleLetter>>
}
