/*
 * Wraps a GET for quotes in a cold Flow, so each collector runs its own request. It emits Loading
 * first, then either Success with the decoded list or Error.
 */
package com.jalvelix.anniversary.data.services

import com.jalvelix.anniversary.data.models.AnythingResponse
import com.jalvelix.anniversary.data.models.ApiResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class ApiService @Inject constructor(
    private val httpClient: HttpClient
) {
    fun getQuotes(category: String, limit: Int): Flow<ApiResult<List<AnythingResponse>>> =
        flow {
            emit(ApiResult.Loading)
            try {
                val response =
                    httpClient.get("/v1/quotes") {
                        parameter("category", category)
                        parameter("limit", limit)
                    }
                        .body<List<AnythingResponse>>()
                emit(ApiResult.Success(response))
            } catch (e: Exception) {
                e.printStackTrace()
                // Every exception, including decoding failures, becomes an Error. A null message
                // falls back to fixed text, so Error always carries a string.
                emit(ApiResult.Error(e.message ?: "Something went wrong"))
            }
        }
}
