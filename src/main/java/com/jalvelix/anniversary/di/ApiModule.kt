/*
 * Supplies networking dependencies through Dagger: three Ktor HTTP clients told apart by
 * qualifiers, a shared NetworkObserver and the IO dispatcher. The Main and Stars clients share the
 * API base URL, and the GeoSuggest client targets the suggest endpoint. All three decode JSON with
 * the same lenient settings and use the same timeouts. Both API providers wait on
 * PreferenceStorage for the stored access token before building, so the first injection of either
 * waits until that flow emits.
 */
package com.jalvelix.anniversary.di

import com.jalvelix.anniversary.BuildConfig
import com.jalvelix.anniversary.data.network.NetworkObserver
import com.jalvelix.anniversary.data.storage.PreferenceStorage
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import java.util.Base64
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

@Module
class ApiModule {

    // The system property "app.backend.url" (e.g. "http://127.0.0.1:8080/") points the API and
    // geo-suggest URLs at another server; without it the BuildConfig values are used. Read when a
    // client is built, not when the module is made at application start.
    private val backendUrl: String? get() = System.getProperty("app.backend.url")
    private val apiUrl: String get() = backendUrl?.let { it + "api/" } ?: BuildConfig.API_URL
    private val geoSuggestUrl: String
        get() = backendUrl?.let { it + "v1/suggest" } ?: BuildConfig.GEO_SUGGEST_URL

    @Provides
    @Singleton
    @Qualifiers.Main
    fun provideHttpClient(
        preferenceStorage: PreferenceStorage
    ): HttpClient {
        // Blocks the injecting thread until getAccessToken emits; if that flow completes without a
        // value, first throws NoSuchElementException and no client is created.
        val accessToken = runBlocking { fetchAccessToken(preferenceStorage) }
        return HttpClient(Android) {
            install(DefaultRequest) {
                // Sets the base URL that relative request paths resolve against.
                url(apiUrl)
                // The colon-joined pair is Base64-encoded into a Basic Authorization header sent
                // with every request from this client.
                val value = "YOUR_USERNAME:YOUR_PASSWORD"
                val encodedValue = Base64.getEncoder().encodeToString(value.toByteArray())
                header(HttpHeaders.Authorization, "Basic $encodedValue")
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                header(HttpHeaders.UserAgent, "Jalvelix80/1.0")
            }
            install(ContentNegotiation) {
                // ignoreUnknownKeys lets responses carry fields the models lack, isLenient accepts
                // loosely formatted JSON, and prettyPrint only changes how request bodies are
                // written.
                json(
                    json = Json {
                        prettyPrint = true
                        isLenient = true
                        ignoreUnknownKeys = true
                    }
                )
            }

            engine {
                // Values are in milliseconds: 5 s to connect, and 10 s of socket inactivity before
                // a read fails.
                connectTimeout = 5000
                socketTimeout = 10000
            }
            install(Logging) {
                // ALL logs request lines, headers and bodies, so the Authorization header is
                // masked below.
                level = LogLevel.ALL
                logger = Logger.SIMPLE
                // Keep the credentials out of the request logs
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
        }
    }

    @Singleton
    @Provides
    @Qualifiers.Stars
    fun provideStarsHttpClient(
        preferenceStorage: PreferenceStorage
    ): HttpClient {
        val accessToken = runBlocking { fetchAccessToken(preferenceStorage) }
        return HttpClient(Android) {
            install(DefaultRequest) {
                // Uses the same base URL as the Main client but sets no default Authorization
                // header.
                url(apiUrl)
                header(HttpHeaders.UserAgent, "Jalvelix80/1.0")
                header(HttpHeaders.ContentType, ContentType.Application.Json)
            }
            install(ContentNegotiation) {
                json(
                    json = Json {
                        prettyPrint = true
                        isLenient = true
                        ignoreUnknownKeys = true
                    }
                )
            }

            engine {
                connectTimeout = 5000
                socketTimeout = 10000
            }
            install(Logging) {
                level = LogLevel.ALL
                logger = Logger.SIMPLE
                // Requests add their bearer token; keep it out of the logs
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
        }
    }

    @Provides
    @Singleton
    @Qualifiers.GeoSuggest
    fun provideHttpGeoClient(): HttpClient {
        return HttpClient(Android) {
            install(DefaultRequest) {
                url(geoSuggestUrl)
                header(HttpHeaders.ContentType, ContentType.Application.Json)
            }
            install(ContentNegotiation) {
                json(
                    json = Json {
                        prettyPrint = true
                        isLenient = true
                        ignoreUnknownKeys = true
                    }
                )
            }
            engine {
                connectTimeout = 5000
                socketTimeout = 10000
            }
            install(Logging) {
                // BODY logs request lines and bodies without headers.
                level = LogLevel.BODY
                logger = Logger.SIMPLE
            }
        }
    }

    @Provides
    @Singleton
    fun provideNetworkObserver() = NetworkObserver()

    @Provides
    fun provideDispatcher(): CoroutineDispatcher {
        // Unscoped, but Dispatchers.IO is a single shared object, so each injection receives the
        // same dispatcher.
        return Dispatchers.IO
    }

    private suspend fun fetchAccessToken(
        preferenceStorage: PreferenceStorage,
    ): String {
        // Takes the first emitted value and stops collecting.
        return preferenceStorage.getAccessToken().first()
    }
}
