/*
 * Sends a home photo as a multipart POST to "send/photo/" and decodes the JSON reply into a
 * SendFileRequest. sendHomePhotoRequest defers the work into a suspend lambda that builds a
 * PhotoSendRequest when invoked. The request uses the HTTP client and context of the given
 * ContentRepositoryImpl. It maps the domain photo to its DTO, appends six text fields and at most
 * one image part named "file".
 */
package com.jalvelix.anniversary.data.repository

import android.net.Uri
import android.util.Log
import com.jalvelix.anniversary.data.helpers.resizeImage
import com.jalvelix.anniversary.data.helpers.toFile
import com.jalvelix.anniversary.data.models.SendFileRequestDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.data.models.mapDomainToData
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SendHomePhoto
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlin.io.readBytes

/**
 * Gives ContentRepositoryImpl.sendHomePhoto the request to run for this photo.
 */
internal fun sendHomePhotoRequest(
    sendPhoto: SendHomePhoto,
    impl: ContentRepositoryImpl
): suspend () -> SendFileRequest = { PhotoSendRequest(sendPhoto, impl)() }

private class PhotoSendRequest(
    private val sendPhoto: SendHomePhoto,
    private val impl: ContentRepositoryImpl
) {

    suspend operator fun invoke(): SendFileRequest {
        val sendPhotoDTO = sendPhoto.mapDomainToData()
        val response: HttpResponse =
            impl.httpClient.post("send/photo/") {
                setBody(MultiPartFormDataContent(formData {
                    append("fio", sendPhotoDTO.fio)
                    // year is appended as-is here, unlike the letter form, which calls toString on
                    // it.
                    append("year", sendPhotoDTO.year)
                    append("history", sendPhotoDTO.history)
                    append("name", sendPhotoDTO.name)
                    append("email", sendPhotoDTO.email)
                    append("place", sendPhotoDTO.place)
                    val uri = Uri.parse(sendPhotoDTO.file)
                    val file = uri.toFile(impl.context)?.resizeImage()
                    // When the URI cannot be converted or resized, no file part is appended and
                    // nothing is logged. The text fields are still sent.
                    file?.readBytes()?.let { byteArray ->
                        append("file", byteArray, Headers.build {
                            append(HttpHeaders.ContentType, "image/jpeg")
                            // The ContentType and filename headers follow the same pattern as the
                            // letter's files[] parts.
                            append(HttpHeaders.ContentDisposition, "filename=\"${file?.name}\"")
                        })
                    }
                }))
            }
        // Reads the whole body as a String through the client's body conversion before parsing it
        // as JSON.
        val responseString = response.body<String>()
        val json = Json { ignoreUnknownKeys = true }
        Log.d("MyLog", "response home photo send = $responseString")
        val homePhotoSendResult: SendFileRequestDTO =
            json.decodeFromString<SendFileRequestDTO>(responseString)
        Log.d("MyLog", "homePhotoSendResult = $homePhotoSendResult")
        // mapDataToDomain runs twice, once for this log line and once for the returned value.
        Log.d("MyLog", "homePhotoSendResult 2 = ${homePhotoSendResult.mapDataToDomain()}")
        return homePhotoSendResult.mapDataToDomain()
    }
}
