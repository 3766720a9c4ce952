/*
 * Persists app settings and session tokens in a Preferences DataStore file and exposes each value
 * as a Flow. Every reader goes through getDataFromDataStore, which narrows the shared data flow to
 * one key and substitutes a per-key default when the key is absent or the file cannot be read.
 * Every writer runs a single dataStore.edit transaction, so values written together, such as email
 * and nick or both tokens on logout, change atomically. String names passed to setParameter and
 * getParameter select among four Boolean keys.
 */
package com.jalvelix.anniversary.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

/**
 * The delegate creates one DataStore for the "settings" file per process; DataStore allows only
 * one active instance per file, so all access must go through this property.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Singleton scope keeps a single owner for the DataStore held below.
 */
@Singleton
class PreferenceStorageImpl @Inject constructor(
    @ApplicationContext context: Context
): PreferenceStorage {

    // Typed keys whose names come from the companion constants; the value type of each key must
    // match what its setter writes and its getter's default.
    private object PreferencesKeys {
        val ACCESS_TOKEN = stringPreferencesKey(TOKEN_ACCESS)
        val REFRESH_TOKEN = stringPreferencesKey(TOKEN_REFRESH)
        // The device token is kept under an empty key name
        val DEVICE_TOKEN = stringPreferencesKey("")
        val IS_READ_RULE = booleanPreferencesKey(IS_READ_STAR_RULE)
        val EMAIL = stringPreferencesKey(USER_EMAIL)
        val NICK = stringPreferencesKey(USER_NICK)
        val VK_ID = intPreferencesKey(USER_VK)
        val QUIZ_NOTE = booleanPreferencesKey(QUIZ_NOTIFICATIONS)
        val IS_SENDING_BOT = booleanPreferencesKey(IS_SEND_BOT)
        val LAST_REFERRER = intPreferencesKey(LAST_REFERRER_ID)
        val IS_SHOW_FIRST_MODAL = booleanPreferencesKey(IS_SHOW_MODAL_FIRST)
        val IS_SHOW_SELFIE_INSTRUCTION = booleanPreferencesKey(IS_INSTRUCTION_SHOW)
        val IS_CREATED_PUSHES = booleanPreferencesKey(IS_PUSHES_CREATED)
    }

    private val dataStore: DataStore<Preferences> = context.dataStore

    // Returns a Flow that emits the value for key on every DataStore update, or defaultValue when
    // the key is missing. An IOException while reading emits empty preferences, so collectors see
    // defaultValue once and the flow then completes; any other exception propagates to the
    // collector.
    private fun <T> getDataFromDataStore(
        key: Preferences.Key<T>,
        defaultValue: T
    ) = dataStore.data.catch {
        if (it is IOException) {
            emit(emptyPreferences())
        } else {
            throw it
        }
    }.map {
        it[key] ?: defaultValue
    }

    override fun getAccessToken() = getDataFromDataStore(PreferencesKeys.ACCESS_TOKEN, DEFAULT_TOKEN)

    override suspend fun getRefreshToken() = getDataFromDataStore(PreferencesKeys.REFRESH_TOKEN, DEFAULT_TOKEN)

    override suspend fun setDeviceToken(token: String) {
        dataStore.edit {
            it[PreferencesKeys.DEVICE_TOKEN] = token
        }
    }

    override fun getDeviceToken() = getDataFromDataStore(PreferencesKeys.DEVICE_TOKEN, DEFAULT_TOKEN)

    // Overwrites both tokens with DEFAULT_TOKEN in one transaction rather than removing them,
    // which hasAccessToken then reads as logged out; the device token and stored credentials are
    // left as they were.
    override suspend fun logoutUser() {
        dataStore.edit {
            it[PreferencesKeys.ACCESS_TOKEN] = DEFAULT_TOKEN
            it[PreferencesKeys.REFRESH_TOKEN] = DEFAULT_TOKEN
        }
    }

    override suspend fun setIsReadStarRule() {
        dataStore.edit {
            it[PreferencesKeys.IS_READ_RULE] = true
        }
    }

    override fun isReadStarRule() = getDataFromDataStore(PreferencesKeys.IS_READ_RULE, DEFAULT_IS_READ_STAR_RULE)

    // The first element is stored as the email and the second as the nick, the same order
    // getCredentials uses when it rebuilds the Pair.
    override suspend fun setCredentials(credentials: Pair<String, String>) {
        dataStore.edit {
            it[PreferencesKeys.EMAIL] = credentials.first
            it[PreferencesKeys.NICK] = credentials.second
        }
    }

    // This overload stores only the VK id; getCredentials does not read it.
    override suspend fun setCredentials(vkId: Int) {
        dataStore.edit {
            it[PreferencesKeys.VK_ID] = vkId
        }
    }

    // zip pairs the nth email emission with the nth nick emission; both come from separate
    // collections of the same data flow, so each update yields one pair.
    override fun getCredentials() = getDataFromDataStore(PreferencesKeys.EMAIL, DEFAULT_EMAIL).zip(
        getDataFromDataStore(PreferencesKeys.NICK, DEFAULT_NICK)
    ) { email, nick -> Pair(email, nick) }

    override suspend fun setQuizNotification(isNotify: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.QUIZ_NOTE] = isNotify
        }
    }

    override fun getQuizNotification() = getDataFromDataStore(PreferencesKeys.QUIZ_NOTE, DEFAULT_QUIZ_NOTE)

    override suspend fun setSendingBot(isSend: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.IS_SENDING_BOT] = isSend
        }
    }

    // Names other than the four known ones are ignored. A known name with a non-Boolean value
    // throws ClassCastException inside edit, which abandons the whole transaction, so no entry
    // from the map is written. Example: mapOf("bot" to true, "pushes" to 1) stores nothing.
    override suspend fun setParameter(parameter: Map<String, Any>) {
        dataStore.edit {
            parameter.forEach { (key, value) ->
                when(key) {
                    "bot" -> it[PreferencesKeys.IS_SENDING_BOT] = value as Boolean
                    "instruction" -> it[PreferencesKeys.IS_SHOW_SELFIE_INSTRUCTION] = value as Boolean
                    "isShowFirstModal" -> it[PreferencesKeys.IS_SHOW_FIRST_MODAL] = value as Boolean
                    "pushes" -> it[PreferencesKeys.IS_CREATED_PUSHES] = value as Boolean
                }
            }
        }
    }

    // An unknown name yields a single null emission instead of an error; the accepted names are
    // the same four that setParameter writes.
    override fun getParameter(parameter: String): Flow<Any?> {
        return when(parameter) {
            "bot" -> getDataFromDataStore(PreferencesKeys.IS_SENDING_BOT, DEFAULT_SENDING_BOT)
            "instruction" -> getDataFromDataStore(PreferencesKeys.IS_SHOW_SELFIE_INSTRUCTION, DEFAULT_INSTRUCTION_SHOW)
            "isShowFirstModal" -> getDataFromDataStore(PreferencesKeys.IS_SHOW_FIRST_MODAL, DEFAULT_SHOW_FIRST_MODAL)
            "pushes" -> getDataFromDataStore(PreferencesKeys.IS_CREATED_PUSHES, DEFAULT_PUSHES_CREATED)
            else -> flowOf(null)
        }
    }

    // Emits the same values as getParameter("bot"), but typed as Boolean.
    override fun getIsSendingBot() = getDataFromDataStore(PreferencesKeys.IS_SENDING_BOT, DEFAULT_SENDING_BOT)

    override suspend fun setLastReferrerId(userId: Int) {
        dataStore.edit {
            it[PreferencesKeys.LAST_REFERRER] = userId
        }
    }

    override fun getLastReferrerId() = getDataFromDataStore(PreferencesKeys.LAST_REFERRER, DEFAULT_REFERRER_ID)

    /** Token */

    override suspend fun setAccessToken(token: String) {
        dataStore.edit {
            it[PreferencesKeys.ACCESS_TOKEN] = token
        }
    }

    override suspend fun setRefreshToken(token: String) {
        dataStore.edit {
            it[PreferencesKeys.REFRESH_TOKEN] = token
        }
    }

    // Emits true whenever the stored access token differs from DEFAULT_TOKEN; a key that was never
    // set also falls back to DEFAULT_TOKEN and so reads as false.
    override fun hasAccessToken() =
        getDataFromDataStore(PreferencesKeys.ACCESS_TOKEN, DEFAULT_TOKEN).map { it != DEFAULT_TOKEN }



    // The key names here are what is persisted in the file, so changing one makes values already
    // stored under the old name unreachable.
    companion object {
        const val TOKEN_ACCESS = "access token"
        const val TOKEN_REFRESH = "refresh token"
        const val DEVICE_TOKEN = "device token"
        const val IS_READ_STAR_RULE = "is_read_star_rule"
        const val USER_EMAIL = "user email"
        const val USER_NICK = "user nick"
        const val USER_VK = "user vk"
        const val QUIZ_NOTIFICATIONS = "quiz_notifications"
        const val IS_SEND_BOT = "is_send_bot"
        const val LAST_REFERRER_ID = "last_referrer_id"
        const val IS_SHOW_MODAL_FIRST = "is_show_first_modal"
        const val IS_INSTRUCTION_SHOW = "is_show_instruction"
        const val IS_PUSHES_CREATED = "is_pushes_created"

        const val USER_ID = "user id"
        const val USER_ROLE = "user role"
        const val USER_LAST_DATE_READ_NOTIFICATIONS = "last date read notifications"
        const val USER_LOGIN = "current login"
        const val USER_PASSWORD = "current password"

        /**
         * Values returned when a key has never been written or the file could not be read.
         */
        const val DEFAULT_TOKEN = ""
        const val DEFAULT_IS_READ_STAR_RULE = false
        const val DEFAULT_EMAIL = ""
        const val DEFAULT_NICK = ""
        const val DEFAULT_QUIZ_NOTE = false
        const val DEFAULT_SENDING_BOT = false
        const val DEFAULT_REFERRER_ID = 0
        const val DEFAULT_SHOW_FIRST_MODAL = false
        const val DEFAULT_INSTRUCTION_SHOW = false
        const val DEFAULT_PUSHES_CREATED = false

        const val DEFAULT_USER_ID = -1
        const val DEFAULT_USER_ROLE = "executor"
        const val DEFAULT_LAST_DATE_READ_NOTIFICATIONS = ""
        const val DEFAULT_USER_LOGIN = "login"
        const val DEFAULT_USER_PASSWORD = "password"
    }
}
