/*
 * Declares key-value settings storage: getters return Flows, setters are suspend functions, and a
 * few getters are suspend as well.
 */
package com.jalvelix.anniversary.domain.repository

import kotlinx.coroutines.flow.Flow

interface SharePrefRepository {
    fun getCredentials(): Flow<Pair<String, String>>
    suspend fun logoutUser()
    suspend fun setCredentials(credentials: Pair<String, String>)
    /**
     * This overload takes a single Int instead of a pair of Strings.
     */
    suspend fun setCredentials(vkId: Int)
    /**
     * Values come back as Any?, so callers must cast them; setParameter takes a map whose values
     * cannot be null.
     */
    fun getParameter(parameterName:String): Flow<Any?>
    suspend fun setParameter(parameter: Map<String, Any>)
    fun getAccessToken(): Flow<String>
    suspend fun setAccessToken(token: String)
    /**
     * getRefreshToken and getDeviceToken are suspend and emit String?, while getAccessToken emits
     * a non-null String, so only these two need a null check.
     */
    suspend fun getRefreshToken(): Flow<String?>
    suspend fun setRefreshToken(token: String)
    fun isHasAccessToken(): Flow<Boolean>
    fun isReadStarRule(): Flow<Boolean>
    /**
     * Takes no argument, unlike setQuizNotification and setSendingBot, which take their Boolean
     * explicitly.
     */
    suspend fun setIsReadStarRule()
    suspend fun getDeviceToken(): Flow<String?>
    suspend fun setDeviceToken(token:String)
    fun getQuizNotification(): Flow<Boolean>
    suspend fun setQuizNotification(isNotify: Boolean)
    fun getLastReferrerId(): Flow<Int>
    suspend fun setLastReferrerId(userId: Int)
    fun getIsSendingBot():Flow<Boolean>
    suspend fun setSendingBot(isSend:Boolean)
}
