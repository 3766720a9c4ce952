/*
 * Completes email registration by posting email, name, code and referral as JSON to the same
 * endpoint, then decodes the reply into a registration result. On an OK status it reads the access
 * and refresh tokens from the response headers and saves each one that is present in
 * preferenceStorage. It also passes the access token to updateToken before mapping the result to
 * the domain model.
 */
package com.jalvelix.anniversary.data.repository

import com.jalvelix.anniversary.data.models.RegistrationCodeRequest
import com.jalvelix.anniversary.data.models.RequestRegistrationResultDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

suspend fun StarsRepositoryImpl.registerUserByEmailWithCode(
    email: String,
    name: String,
    code: String,
    referral: Int,
): RequestRegistrationResult {
    // The arguments are passed by position, so their order must match the constructor of
    // RegistrationCodeRequest.
    val params = RegistrationCodeRequest(
        email,
        name,
        code,
        referral,
    )
    val body = Json.encodeToString(RegistrationCodeRequest.serializer(), params)
    val resp = httpClient.request(urlString = "stars/registration/email/") {
        contentType(ContentType.Application.Json)
        setBody(body)
        method = HttpMethod.Post
    }
    val data = Json.decodeFromString<RequestRegistrationResultDTO>(resp.body<String>())
    return if (resp.status == HttpStatusCode.OK) {
        // Either header may be missing; a missing token is skipped rather than stored.
        val accessToken = resp.headers[HttpHeaders.Authorization]
        val refreshToken = resp.headers["Refresh-Token"]
        val newData = RequestRegistrationResultDTO(
            message = data.message,
            error = data.error,
        )
        accessToken?.let { preferenceStorage.setAccessToken(it) }
        refreshToken?.let { preferenceStorage.setRefreshToken(it) }
        accessToken?.let { updateToken(it) }
        newData.mapDataToDomain()
    } else {
        // On a non-OK status no headers are read and nothing is stored.
        RequestRegistrationResultDTO(message = data.message, error = data.error).mapDataToDomain()
    }
}
