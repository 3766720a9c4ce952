/*
 * Declares storage for the session and settings: credentials, tokens, referrer id, bot and quiz
 * flags, star-rule state and a generic keyed parameter map. Readers return Flows, which callers
 * such as the token interceptor read once with first(). Writers are suspend functions.
 */
package com.jalvelix.anniversary.data.storage

import kotlin.Pair
import kotlinx.coroutines.flow.Flow

interface PreferenceStorage {
    fun hasAccessToken(): Flow<Boolean>
    fun getCredentials(): Flow<Pair<String, String>>
    fun getAccessToken(): Flow<String>
    fun getDeviceToken(): Flow<String>
    /**
     * Unlike the other getters, this is also suspend, so even obtaining the Flow needs a
     * coroutine.
     */
    suspend fun getRefreshToken(): Flow<String>
    suspend fun setCredentials(vkId: Int)
    suspend fun setCredentials(credentials: Pair<String, String>)
    suspend fun setAccessToken(token: String)
    suspend fun setRefreshToken(token: String)
    suspend fun setDeviceToken(token: String)
    suspend fun logoutUser()
    suspend fun setLastReferrerId(userId: Int)
    suspend fun setSendingBot(isSend: Boolean)
    fun getLastReferrerId(): Flow<Int>
    fun getIsSendingBot(): Flow<Boolean>
    suspend fun setParameter(parameter: Map<String, Any>)
    fun getParameter(parameter: String): Flow<Any?>
    fun getQuizNotification(): Flow<Boolean>
    suspend fun setQuizNotification(isNotify: Boolean)
    fun isReadStarRule(): Flow<Boolean>
    suspend fun setIsReadStarRule()
}
