/*
 * Registers a VK user id with the server through a JSON POST that carries a fixed API key header
 * instead of a bearer token. On a 200 reply, it stores the Authorization and Refresh-Token
 * response headers in preference storage. It then hands the new access token to the repository.
 */
package com.jalvelix.anniversary.data.repository

import android.util.Log
import com.jalvelix.anniversary.data.models.RegistrationVKRequest
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VkSignUpRequest(private val referral:Int, private val userId:Int, private val repository: StarsRepositoryImpl) {
    suspend operator fun invoke():Boolean{
        // A referral of 0 means no referral, so only the id is sent; for example, userId 42 gives
        // {"id":"42"}.
        val body = if (referral == 0) {
            val jsonStub = mapOf("id" to userId.toString())
            Json.encodeToString(jsonStub)
        } else {
            // With a referral, the body is the serialized RegistrationVKRequest built from the id
            // as text and the referral number.
            Json.encodeToString(
                RegistrationVKRequest(
                    userId.toString(),
                    referral
                )
            )
        }

        val response: HttpResponse = repository.httpClient.post {
            url("stars/registration/vk/")
            contentType(ContentType.Application.Json)
            header("X-API-KEY", "X_API_KEY_PLACEHOLDER")
            setBody(body)
        }


        // On failure, nothing is stored, so any tokens saved earlier stay in place.
        if (response.status != HttpStatusCode.OK){
            Log.d("MyLog", "Unexpected response code: ${response.status}")
            return false
        }
        // Each header is saved on its own, so a missing one leaves its previously stored value
        // untouched.
        val newToken = response.headers[HttpHeaders.Authorization]
        val refreshToken = response.headers["Refresh-Token"]
        if (newToken !=null)  repository.preferenceStorage.setAccessToken(newToken)
        if (refreshToken != null) repository.preferenceStorage.setRefreshToken(refreshToken)


        // Only a new access token reaches updateToken; a reply with just a refresh token updates
        // storage alone.
        newToken?.let {
            repository.updateToken(it)
        }
        // True is returned even when neither token header was present.
        return true
    }
}
