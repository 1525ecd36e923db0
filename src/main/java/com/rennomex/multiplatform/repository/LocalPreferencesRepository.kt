/*
 * Declares a key-value preference store with typed getters and setters for strings, ints, longs
 * and booleans, plus a SharedFlow of SettingsChangedEvent values. Getters take a fallback value,
 * except getStringOrNull, which may return null.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.SharedFlow

interface LocalPreferencesRepository {

    val changeEventFlow: SharedFlow<SettingsChangedEvent>

    fun getString(key: String, defValue: String = ""): String

    fun getStringOrNull(key: String): String?

    suspend fun getAsyncString(
        key: String,
        defValue: String = "",
    ): String

    fun getInt(
        key: String,
        defValue: Int = 0,
    ): Int

    fun getLong(
        key: String,
        defValue: Long = 0,
    ): Long

    fun getBoolean(
        key: String,
        defValue: Boolean,
    ): Boolean

    suspend fun clear(key: String)

    suspend fun clearAll()

    fun setString(
        key: String,
        value: String,
    )

    fun setAsyncString(
        key: String,
        value: String,
    )

    /**
     * This default body writes the user under "user" first and then the session id under
     * "sessionId", both through setString. Implementers get it without writing their own unless
     * they override it.
     */
    suspend fun setUserAndSession(user: String, sessionId: String) {
        setString("user", user)
        setString("sessionId", sessionId)
    }

    fun setInt(
        key: String,
        value: Int,
    )

    fun setLong(
        key: String,
        value: Long,
    )

    fun setBoolean(
        key: String,
        value: Boolean,
    )

    fun hasBooleanProperty(key: String): Boolean

    val appInstallTime: Long

    val oneTimeDeviceId: String
}
