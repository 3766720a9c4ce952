/*
 * Adds a bearer Authorization header to an outgoing Ktor request, using the stored access token
 * read at build time.
 */
package com.jalvelix.anniversary.di

import com.jalvelix.anniversary.data.storage.PreferenceStorage
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import kotlinx.coroutines.flow.first

class AccessTokenInterceptor(private val preferenceStorage: PreferenceStorage) {

    suspend fun intercept(requestBuilder: HttpRequestBuilder) {
        val accessToken = fetchAccessToken()
        requestBuilder.header("Authorization", "Bearer $accessToken")
    }

    private suspend fun fetchAccessToken(): String? {
        // first() suspends until the flow emits once, then stops collecting.
        return preferenceStorage.getAccessToken().first()
    }

}
