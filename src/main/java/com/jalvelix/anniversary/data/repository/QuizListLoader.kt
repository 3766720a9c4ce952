/*
 * Fetches one page of quiz items with a GET to "test/" and returns them as domain
 * HistoricalQuizItem objects. getQuizListRequest returns a suspend lambda that builds a
 * QuizListLoader on each call and passes it the HistoricalQuizParams.
 */
package com.jalvelix.anniversary.data.repository

import android.util.Log
import com.jalvelix.anniversary.data.helpers.HistoricalQuizParams
import com.jalvelix.anniversary.data.models.HistoricalQuizItemDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.json.Json

/**
 * Gives ContentRepositoryImpl.getQuizList the request to run with its HistoricalQuizParams.
 */
internal fun getQuizListRequest(
    impl: ContentRepositoryImpl
): suspend (HistoricalQuizParams) -> List<HistoricalQuizItem> = { QuizListLoader(impl)(it) }

private class QuizListLoader(private val impl: ContentRepositoryImpl) {

    suspend operator fun invoke(params: HistoricalQuizParams): List<HistoricalQuizItem> {
        val response = impl.httpClient.get("test/") {
            // count, page and token from the params go into the URL as query parameters.
            parameter("count", params.count)
            parameter("page", params.page)
            parameter("token", params.token)
        }.body<String>()
        Log.d("MyLog", "response = $response")
        val json = Json { ignoreUnknownKeys = true }
        // The body must be a JSON array. Unknown keys are ignored, and malformed JSON throws to
        // the caller.
        val quizListDTO: List<HistoricalQuizItemDTO> =
            json.decodeFromString<List<HistoricalQuizItemDTO>>(response)
        Log.d("MyLog", "quizListDTO = $quizListDTO")
        // Each item is mapped on its own, so an empty array gives an empty list.
        return quizListDTO.map { it.mapDataToDomain() }
    }
}
