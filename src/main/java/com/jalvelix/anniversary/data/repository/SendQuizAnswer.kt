/*
 * Submits one quiz answer with a bearer token from fetchAccessToken, sending the question and
 * answer ids in a JSON body. The reply is decoded into the answer result DTO and mapped to the
 * domain model. The response and the sent request are logged.
 */
package com.jalvelix.anniversary.data.repository

import android.util.Log
import com.jalvelix.anniversary.data.models.StarQuizAnswerResultDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.domain.models.AnswerStarQuizItem
import com.jalvelix.anniversary.domain.models.StarQuizAnswerResult
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

suspend fun StarsRepositoryImpl.sendQuizAnswer(questionId: Int, answerId: Int): StarQuizAnswerResult {
    Log.d("MyLog", "questionId = $questionId, answerId = $answerId")
    val token = fetchAccessToken()
    // The ids are converted to strings, so 7 is sent as "7", a JSON string rather than a number.
    val payload = AnswerStarQuizItem(
        questionId.toString(),
        answerId.toString(),
    )
    val body = Json.encodeToString(AnswerStarQuizItem.serializer(), payload)
    val resp = httpClient.request(urlString = "stars/quiz/answer/") {
        headers { append(HttpHeaders.Authorization, "Bearer $token") }
        contentType(ContentType.Application.Json)
        setBody(body)
        method = HttpMethod.Post
    }

    // The body is read once as text, so the same string can be logged and then decoded.
    val respBody = resp.body<String>()
    Log.d("MyLog", "Response status: ${resp.status}, body: $respBody")

    // Логируем информацию о запросе
    val request = resp.request
    Log.d(
        "MyLog",
        "Request : ${request.content}, call: ${request.call}, ${request.url}"
    )
    // This local Json ignores unknown keys, so extra fields in the reply do not fail decoding.
    // There is no status check, so an error reply must still parse as the DTO.
    val json = Json {
        ignoreUnknownKeys = true
    }
    return json.decodeFromString<StarQuizAnswerResultDTO>(respBody).mapDataToDomain()
}
