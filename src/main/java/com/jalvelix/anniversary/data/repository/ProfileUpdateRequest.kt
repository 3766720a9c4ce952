/*
 * Sends the user's edited profile to the server as a multipart form and reports whether the server
 * answered 200 OK. The domain SendUserData is first mapped to its data form. An access token is
 * then fetched from the repository. The form carries five text fields. It also carries a resized
 * JPEG, but only when the photo string holds a content URI. The repository supplies the HTTP
 * client, the token and the Android context used to read that URI.
 */
package com.jalvelix.anniversary.data.repository

import android.net.Uri
import android.util.Log
import com.jalvelix.anniversary.data.helpers.resizeImage
import com.jalvelix.anniversary.data.helpers.toFile
import com.jalvelix.anniversary.data.models.mapDomainToData
import com.jalvelix.anniversary.domain.models.SendUserData
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlin.io.readBytes

class ProfileUpdateRequest(private val sendUserData: SendUserData, private val repository: StarsRepositoryImpl) {
    /**
     * The result depends only on the status code, so other success codes such as 201 or 204 also
     * yield false.
     */
    suspend operator fun invoke():Boolean{
        val data = sendUserData.mapDomainToData()
        // The token is fetched before the request body is built, so every call gets a token even
        // when the upload ends up carrying no photo.
        val token = repository.fetchAccessToken()
        Log.d("MyLog", "token updateProfileData received")
        val response: HttpResponse = repository.httpClient.post {
            // The path is relative, so the host comes from however repository.httpClient is
            // configured.
            url("stars/profile/update/")
            headers {
                append(HttpHeaders.Authorization, "Bearer $token")
            }
            setBody(
                MultiPartFormDataContent(
                    formData {
                        append("name", data.name) // Добавляем текстовое поле
                        append("country", data.country) // Добавляем текстовое поле
                        append("region", data.region) // Добавляем текстовое поле
                        append("place", data.place) // Добавляем текстовое поле
                        append("birthdate", data.birthdate) // Добавляем текстовое поле

                        // Если photoUrl - это Uri, то его нужно конвертировать в файл и добавить в запрос
                        if (data.photo.contains("content://")){
                            val file = Uri.parse(data.photo)
                                .toFile(repository.context)?.let { it.resizeImage() }
                            // If toFile or resizeImage gives null, the photo part is left out and
                            // the request is still sent.
                            file?.let {
                                // Добавляем файл в запрос
                                append(
                                    "photo",
                                    it.readBytes(),
                                    Headers.build {
                                        append(HttpHeaders.ContentType, "image/jpeg")
                                        // The file name sent is the name of the resized file, not
                                        // that of the original content.
                                        append(HttpHeaders.ContentDisposition, "filename=\"${it.name}\"")
                                    }
                                )
                            }
                        }

                    }
                )
            )
        }


        Log.d("MyLog", "response = ${response}")
        // Any status other than OK, such as 401 from an expired token, is logged and turned into
        // false rather than thrown.
        if (response.status != HttpStatusCode.OK){
            Log.d("MyLog", "Unexpected response code: ${response.status}")
            return false
        }

        return true
    }
}
