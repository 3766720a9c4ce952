/*
 * Implements SharePrefRepository by forwarding every call unchanged to the injected
 * PreferenceStorage. The calls cover access, refresh and device tokens, logout, credentials, quiz
 * and bot flags, the last referrer id and arbitrary named parameters. Writes are suspend
 * functions. Reads return Flows from the storage, so callers collect stored values instead of
 * getting a single plain value. The repository adds no caching or checks of its own.
 */
package com.jalvelix.anniversary.data.repository

import com.jalvelix.anniversary.data.helpers.TokenConvertHelper
import com.jalvelix.anniversary.data.storage.PreferenceStorage
import com.jalvelix.anniversary.domain.repository.SharePrefRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SharePrefRepositoryImpl @Inject constructor(
    private val preferenceStorage: PreferenceStorage
) : SharePrefRepository {
    private val tokenConvertHelper = TokenConvertHelper()

    override suspend fun setAccessToken(token: String) {
        preferenceStorage.setAccessToken(token)
    }

    override fun getAccessToken(): Flow<String> = preferenceStorage.getAccessToken()

    override suspend fun setRefreshToken(token: String) {
        preferenceStorage.setRefreshToken(token = token)
    }

    override suspend fun getRefreshToken(): Flow<String> = preferenceStorage.getRefreshToken()

    /**
     * The presence check comes from storage and is not derived here from getAccessToken.
     */
    override fun isHasAccessToken(): Flow<Boolean> = preferenceStorage.hasAccessToken()

    override suspend fun setDeviceToken(token: String) {
        preferenceStorage.setDeviceToken(token)
    }

    override suspend fun getDeviceToken(): Flow<String> = preferenceStorage.getDeviceToken()

    override suspend fun logoutUser() {
        preferenceStorage.logoutUser()
    }

    override suspend fun setIsReadStarRule() {
        preferenceStorage.setIsReadStarRule()
    }

    override fun isReadStarRule(): Flow<Boolean> = preferenceStorage.isReadStarRule()

    /**
     * One overload takes credentials as a pair of strings; Kotlin picks it when the argument is a
     * Pair.
     */
    override suspend fun setCredentials(credentials: Pair<String, String>) {
        preferenceStorage.setCredentials(credentials)
    }

    /**
     * The other overload stores an integer vkId in place of the string pair, chosen when an Int is
     * passed.
     */
    override suspend fun setCredentials(vkId: Int) {
        preferenceStorage.setCredentials(vkId)
    }

    /**
     * Reads return only the string pair form, whichever overload last wrote the credentials.
     */
    override fun getCredentials(): Flow<Pair<String, String>> = preferenceStorage.getCredentials()

    override suspend fun setQuizNotification(isNotify: Boolean) {
        preferenceStorage.setQuizNotification(isNotify)
    }

    override fun getQuizNotification(): Flow<Boolean> = preferenceStorage.getQuizNotification()

    override suspend fun setSendingBot(isSend: Boolean) {
        preferenceStorage.setSendingBot(isSend)
    }

    override fun getIsSendingBot(): Flow<Boolean> = preferenceStorage.getIsSendingBot()

    /**
     * Stores the referrer as an integer user id, read back through getLastReferrerId as Flow<Int>.
     */
    override suspend fun setLastReferrerId(userId: Int) {
        preferenceStorage.setLastReferrerId(userId)
    }

    override fun getLastReferrerId(): Flow<Int> = preferenceStorage.getLastReferrerId()

    /**
     * Map values are typed Any, so getParameter's Flow<Any?> must be cast back to whatever type was
     * stored under that name.
     */
    override suspend fun setParameter(parameter: Map<String, Any>) {
        // The whole map is passed to storage in a single call, and each entry is later read by
        // name through getParameter.
        preferenceStorage.setParameter(parameter)
    }

    override fun getParameter(parameterName: String): Flow<Any?> =
        preferenceStorage.getParameter(parameterName)
}
