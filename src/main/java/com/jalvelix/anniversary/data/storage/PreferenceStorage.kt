package com.jalvelix.anniversary.data.storage

import kotlin.Pair
import kotlinx.coroutines.flow.Flow

interface PreferenceStorage {
    fun hasAccessToken(): Flow<Boolean>
    val credentials: Flow<Pair<String, String>?>
    val accessToken: Flow<String?>
    val deviceToken: Flow<String?>
    suspend fun getRefreshToken(): Flow<String?>
    suspend fun setCredentials(vkId: Int)
    suspend fun setCredentials(credentials: Pair<String, String>?)
    suspend fun setAccessToken(token: String?)
    suspend fun setRefreshToken(token: String?)
    suspend fun setDeviceToken(token: String?)
    suspend fun logoutUser()
    suspend fun setLastReferrerId(userId: Int)
    suspend fun setSendingBot(isSend: Boolean)
    val lastReferrerId: Flow<Int?>
    fun getIsSendingBot(): Flow<Boolean>
    suspend fun setParameter(parameter: Map<String, Any>)
    /**
     * Values come back untyped, so callers must cast to whatever type they stored under that key.
     */
    fun getParameter(parameter: String): Flow<Any?>
    val quizNotification: Flow<Boolean>
    suspend fun setQuizNotification(isNotify: Boolean)
    val isReadStarRule: Flow<Boolean>
    /**
     * Takes no argument, so through this interface the flag can only be set as read, never
     * cleared.
     */
    suspend fun setIsReadStarRule()
}
