/*
 * Takes a star id and an answer number, and returns a Flow of ApiResult wrapping one
 * SilverStarAnswer.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import kotlinx.coroutines.flow.Flow

interface GetAnswerSilverStarQuestionUseCase {
    suspend fun execute(starId: Int, answerNumber: Int): Flow<ApiResult<SilverStarAnswer>>
}
