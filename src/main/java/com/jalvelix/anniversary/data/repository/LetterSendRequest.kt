/*
 * Sends a letter as a multipart POST to "send/letter/" and decodes the JSON reply into a
 * SendFileRequest. sendLetterRequest only wraps the work in a suspend lambda, so nothing is sent
 * until that lambda is invoked. The request takes its HTTP client and Android context from the
 * given ContentRepositoryImpl. It maps the domain letter to its DTO, appends the text fields, then
 * adds one files[] part per image that could be converted.
 */
package com.jalvelix.anniversary.data.repository

import android.net.Uri
import android.util.Log
import com.jalvelix.anniversary.data.helpers.resizeImage
import com.jalvelix.anniversary.data.helpers.toFile
import com.jalvelix.anniversary.data.models.SendFileRequestDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.data.models.mapDomainToData
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.SendFileRequest
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlin.io.readBytes

/**
 * Gives ContentRepositoryImpl.sendLetter the request to run for this letter.
 */
internal fun sendLetterRequest(
    sendLetter: LetterSendItem,
    impl: ContentRepositoryImpl
): suspend () -> SendFileRequest = { LetterSendRequest(sendLetter, impl)() }

/**
 * Holds one letter and the repository whose client and context it borrows. Each run of the lambda
 * builds a new instance.
 */
private class LetterSendRequest(
    private val sendLetter: LetterSendItem,
    private val impl: ContentRepositoryImpl
) {
    suspend operator fun invoke(): SendFileRequest {
        val sendLetterDTO = sendLetter.mapDomainToData()
        val response: HttpResponse =
            impl.httpClient.post("send/letter/") {
                setBody(MultiPartFormDataContent(formData {
                    append("from_whom", sendLetterDTO.from_whom)
                    append("to_whom", sendLetterDTO.to_whom)
                    append("from_where", sendLetterDTO.from_where)
                    append("to_where", sendLetterDTO.to_where)
                    // Form parts here are added as text, so year is converted to a string first.
                    append("year", sendLetterDTO.year.toString())
                    append("history", sendLetterDTO.history)
                    append("text", sendLetterDTO.text)
                    append("name", sendLetterDTO.name)
                    append("email", sendLetterDTO.email)

                    // Each URI gives at most one files[] part. A URI that cannot be turned into a
                    // file is logged and skipped, so the letter is still sent with the remaining
                    // images, or with none.
                    sendLetterDTO.files.forEach { fileUri ->
                        val uri = Uri.parse(fileUri)
                        val file = uri.toFile(impl.context)?.resizeImage()
                        if (file != null) {
                            val fileBytes = file.readBytes()
                            append("files[]", fileBytes, Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                // Every part is labelled image/jpeg whatever the source type, and
                                // it is named after the file that resizeImage returns.
                                append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                            })
                        } else {
                            Log.e("MyLog", "Failed to convert URI to file: $fileUri")
                        }
                    }
                }))
            }
        val responseString = response.bodyAsText()
        // ignoreUnknownKeys lets the reply carry fields that SendFileRequestDTO lacks. A body that
        // is not matching JSON makes decodeFromString throw, and the exception propagates to the
        // caller.
        val json = Json { ignoreUnknownKeys = true }
        Log.d("MyLog", "response letter send = $responseString")
        val letterSendResult: SendFileRequestDTO =
            json.decodeFromString<SendFileRequestDTO>(responseString)
        Log.d("MyLog", "letterSendResult = $letterSendResult")
        return letterSendResult.mapDataToDomain()
    }
}
