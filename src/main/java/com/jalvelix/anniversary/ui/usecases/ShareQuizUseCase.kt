/*
 * Declares a suspend call that takes a quiz id and returns a Flow of ApiResult<Boolean?>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.Flow

interface ShareQuizUseCase {
    suspend fun execute(quizId: Int): Flow<ApiResult<Boolean?>>
}
