/*
 * Keeps the settings in a plain map. Each getter reads its key and falls back to the default when
 * the key is missing or holds a value of another type. Each setter or clear call changes the map
 * at once, whether or not it suspends.
 */
package com.rennomex.multiplatform.ui

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The app's key-value settings held in a map, for the services that read and write them. */
class MemoryPreferences(vararg entries: Pair<String, Any>) : LocalPreferencesRepository {
    /**
     * Public so a test can seed or inspect it; the constructor pairs become the first entries, and
     * a later duplicate key overwrites an earlier one.
     */
    val values = mutableMapOf(*entries)

    /**
     * Nothing here emits to this flow, so writes through this class raise no change events.
     */
    override val changeEventFlow: SharedFlow<SettingsChangedEvent> = MutableSharedFlow()
    /**
     * The safe cast turns a type mismatch into the default: with "n" mapped to 1, getString("n",
     * "x") gives "x".
     */
    override fun getString(key: String, defValue: String) = values[key] as? String ?: defValue
    override fun getStringOrNull(key: String) = values[key] as? String
    override suspend fun getAsyncString(key: String, defValue: String) = getString(key, defValue)
    override fun getInt(key: String, defValue: Int) = values[key] as? Int ?: defValue
    override fun getLong(key: String, defValue: Long) = values[key] as? Long ?: defValue
    override fun getBoolean(key: String, defValue: Boolean) = values[key] as? Boolean ?: defValue
    override suspend fun clear(key: String) { values.remove(key) }
    override suspend fun clearAll() = values.clear()
    override fun setString(key: String, value: String) { values[key] = value }
    override fun setAsyncString(key: String, value: String) { values[key] = value }
    override fun setInt(key: String, value: Int) { values[key] = value }
    override fun setLong(key: String, value: Long) { values[key] = value }
    override fun setBoolean(key: String, value: Boolean) { values[key] = value }
    /**
     * True only for a stored Boolean; a missing key, or an Int under the key, gives false.
     */
    override fun hasBooleanProperty(key: String) = values[key] is Boolean
    override val appInstallTime: Long = 0L
    override val oneTimeDeviceId: String = "device-1"
}
