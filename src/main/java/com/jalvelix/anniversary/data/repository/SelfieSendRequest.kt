package com.jalvelix.anniversary.data.repository

import android.net.Uri
import android.util.Log
import com.jalvelix.anniversary.data.helpers.resizeImage
import com.jalvelix.anniversary.data.helpers.toFile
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

class SelfieSendRequest(private val starId:Int, private val photoUrl:String, private val repository: StarsRepositoryImpl) {
    suspend operator fun invoke():Boolean{
        Log.d("MyLog", "starId = ${starId}, photoUri = ${photoUrl}")
        val token = repository.fetchAccessToken()
        val response: HttpResponse = repository.httpClient.post {
            url("stars/selfie/send/")
            headers {
                append(HttpHeaders.Authorization, "Bearer $token")
            }
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // The id goes in as a numeric form field; for example, starId 7 is sent as
                        // the text 7.
                        append("id", starId) // Добавляем текстовое поле

                        // Если photoUrl - это Uri, то его нужно конвертировать в файл и добавить в запрос
                        val file = Uri.parse(photoUrl).toFile(repository.context)?.let { it.resizeImage() }
                        Log.d("MyLog", "file = $file, photoUri = ${photoUrl}")
                        // The image part is named file here, whereas the profile update names its
                        // part photo.
                        file?.let {
                            // Добавляем файл в запрос
                            append(
                                "file",
                                it.readBytes(),
                                Headers.build {
                                    append(HttpHeaders.ContentType, "image/jpeg")
                                    append(HttpHeaders.ContentDisposition, "filename=\"${it.name}\"")
                                }
                            )
                        }
                    }
                )
            )
        }


        Log.d("MyLog", "response = ${response}")
        // Only 200 counts as success; any other status returns false after logging.
        if (response.status != HttpStatusCode.OK){
            Log.d("MyLog", "Unexpected response code: ${response.status}")
            return false
        }

        return true
    }
}
