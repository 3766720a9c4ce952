/*
 * Registers a user by email by posting a JSON body with the email and name to the registration
 * endpoint on the repository's httpClient. The reply is decoded into a registration result DTO and
 * mapped to the domain model.
 */
package com.jalvelix.anniversary.data.repository

import android.util.Log
import com.jalvelix.anniversary.data.models.RegistrationEmailRequest
import com.jalvelix.anniversary.data.models.RequestRegistrationResultDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

suspend fun StarsRepositoryImpl.registerUserByEmail(email: String, name: String): RequestRegistrationResult {
    val params = RegistrationEmailRequest(
        email = email,
        name = name,
    )
    // The request is first turned into a JSON string with the generated serializer. That string is
    // then sent as the body with a JSON content type.
    val body = Json.encodeToString(RegistrationEmailRequest.serializer(), params)
    Log.d("MyLog", "reg params = $params")
    val resp = httpClient.request(urlString = "stars/registration/email/") {
        contentType(ContentType.Application.Json)
        setBody(body)
        method = HttpMethod.Post
    }
    Log.d("MyLog", "response reg = $resp")
    // Decoding happens before the status check, so a body that does not parse as the DTO throws
    // whatever the status is.
    val data = Json.decodeFromString<RequestRegistrationResultDTO>(resp.body<String>())
    // Both branches copy only message and error into a new DTO, so a non-OK status still returns a
    // mapped result instead of throwing.
    return if (resp.status == HttpStatusCode.OK) {
        RequestRegistrationResultDTO(message = data.message, error = data.error).mapDataToDomain()
    } else {
        RequestRegistrationResultDTO(message = data.message, error = data.error).mapDataToDomain()
    }
}
