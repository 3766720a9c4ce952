/*
 * Turns a dot-separated JWT into a TokenDTO by Base64-decoding its middle segment to UTF-8 JSON
 * and then deserializing it. jsonConvertToTokenDTO runs the private decoder first, and returns
 * null when deserialization fails.
 */
package com.jalvelix.anniversary.data.helpers

import android.util.Base64
import com.jalvelix.anniversary.data.models.TokenDTO
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class TokenConvertHelper {
    fun jsonConvertToTokenDTO(token: String): TokenDTO? {
        val json = decodeJwtToken(token)
        return try {
            Json.decodeFromString<TokenDTO>(json)
        } catch (exception: SerializationException) {
            exception.printStackTrace()
            null
        }
    }

    private fun decodeJwtToken(token: String): String {
        var payloadJson = ""
        try {
            val split = token.split(".")
            // Any other segment count leaves the payload as the empty string.
            if (split.size == 3) {
                val decodedPayload = Base64.decode(split[1], Base64.URL_SAFE)
                payloadJson = String(decodedPayload, Charsets.UTF_8)
            }
        } catch (exception: Exception) {
            // A malformed token yields an empty payload
        }


        return payloadJson
    }
}
