/*
 * Fetches address suggestions for typed text with a GET through the injected geo-suggest
 * HttpClient, decodes the JSON body into ResponseGeoDTO and maps its results to UserAddress. The
 * request runs inside executeRequestWithParams, which receives the input text and yields the Flow
 * of ApiResult returned to callers.
 */
package com.jalvelix.anniversary.data.repository

import com.jalvelix.anniversary.data.helpers.executeRequestWithParams
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.data.models.ResponseGeoDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.repository.GeoRepository
import com.jalvelix.anniversary.di.Qualifiers

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

class GeoRepositoryImpl @Inject constructor(
    @Qualifiers.GeoSuggest private val httpClient: HttpClient
) : GeoRepository {

    override suspend fun getAddressList(inputText: String): Flow<ApiResult<List<UserAddress>>> {
        return executeRequestWithParams(
            inputText
        ) { text ->
            val response = httpClient.get {
                parameter("apikey", "YOUR_GEO_API_KEY")
                // The lambda's text is the inputText handed to executeRequestWithParams above.
                parameter("text", text)
                parameter("lang", "ru")
                // Asks the service for 15 results per query, limited to the place types listed
                // next.
                parameter("results", 15)
                parameter("types", "locality,province,country")
                parameter("print_address", "1")
            }.body<String>()
            // A new Json instance is built on every call, and ignoreUnknownKeys keeps response
            // fields that ResponseGeoDTO does not declare from failing the decoding.
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString(ResponseGeoDTO.serializer(), response).results.mapDataToDomain()
        }
    }
}
