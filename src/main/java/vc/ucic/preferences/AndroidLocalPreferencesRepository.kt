/*
 * Stores app settings in a Preferences DataStore behind LocalPreferencesRepository. Its getters
 * block on the first snapshot of store.data. Its setters hand each write to persistPreference,
 * which runs the edit on the given scope and then calls changeNotifier.notify with the key. The
 * suspend methods clear and setUserAndSession edit in place and notify after the edit returns,
 * while clearAll and the install-time write send no notification. appInstallTime and
 * oneTimeDeviceId create their values on first read and store them for later reads.
 */
package vc.ucic.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.SettingsChangeNotifier
import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class AndroidLocalPreferencesRepository(
    private val store: DataStore<Preferences>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : LocalPreferencesRepository {

    private val changeNotifier = SettingsChangeNotifier("start")

    override val changeEventFlow: SharedFlow<SettingsChangedEvent>
        get() = changeNotifier.events

    override suspend fun clear(key: String) {
        val preferenceKey = stringPreferencesKey(key)
        store.edit { prefs ->
            prefs.remove(preferenceKey)
        }
        // The notification is sent only after the edit completes; if edit throws, the exception
        // reaches the caller and no event is sent.
        changeNotifier.notify(key)
    }

    override suspend fun clearAll() {
        store.edit { prefs ->
            prefs.clear() // Removes all entries from DataStore
        }
    }

    override val appInstallTime: Long get() {
        // A stored 0 counts as missing, so the first read stamps the current time. The write is
        // launched asynchronously with notify = false, so the value is returned before it is saved
        // and no change event goes out.
        return getLong(APP_INSTALL_TIME_KEY, 0L).takeUnless { it == 0L } ?: run {
            val installTime = System.currentTimeMillis()
            persistPreference(APP_INSTALL_TIME_KEY, notify = false) {
                putInstallTime(installTime, this)
            }
            installTime
        }
    }

    override suspend fun getAsyncString(key: String, defValue: String): String {
        val preferenceKey = stringPreferencesKey(key)
        // first() takes the current snapshot and suspends only until DataStore has loaded it; a
        // missing key yields defValue.
        val prefs = store.data.first()
        return prefs[preferenceKey] ?: defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val preferenceKey = booleanPreferencesKey(key)
        // runBlocking holds the calling thread until the snapshot arrives, so this and the other
        // plain getters can wait on the initial disk read.
        return runBlocking {
            val prefs = store.data.first()
            prefs[preferenceKey] ?: defValue
        }
    }

    override fun getInt(key: String, defValue: Int): Int {
        val preferenceKey = intPreferencesKey(key)
        return runBlocking {
            val prefs = store.data.first()
            prefs[preferenceKey] ?: defValue
        }
    }

    override fun getLong(key: String, defValue: Long): Long {
        val preferenceKey = longPreferencesKey(key)
        return runBlocking {
            val prefs = store.data.first()
            prefs[preferenceKey] ?: defValue
        }
    }

    override val oneTimeDeviceId: String get() {
        // An empty stored id is treated the same as no id.
        val existing = getString(DEVICE_ID_KEY, "").takeUnless(String::isEmpty)
        // The candidate is written only if no non-empty id is present inside the edit transaction,
        // and the result is read from the snapshot that edit returns, so an id stored by a
        // concurrent writer wins. For example, if two first reads race, both generate ids; the
        // second edit sees the first one's id, skips its write and returns that id.
        val uuid = existing ?: UUID.randomUUID().toString().uppercase(Locale.US).let { candidate ->
            try {
                runBlocking {
                    store.edit { prefs ->
                        if (prefs[stringPreferencesKey(DEVICE_ID_KEY)].isNullOrEmpty()) {
                            putDeviceId(candidate, prefs)
                        }
                    }[stringPreferencesKey(DEVICE_ID_KEY)] ?: candidate
                }
            } catch (e: IOException) {
                // On a write failure the fresh candidate is returned unsaved, so a later read may
                // produce a different id.
                Timber.w(e, "Persisting local preference %s failed", DEVICE_ID_KEY)
                candidate
            }
        }
        return uuid
    }

    override fun getString(key: String, defValue: String): String {
        val preferenceKey = stringPreferencesKey(key)
        return runBlocking {
            val prefs = store.data.first()
            prefs[preferenceKey] ?: defValue
        }
    }

    override fun getStringOrNull(key: String): String? {
        val preferenceKey = stringPreferencesKey(key)
        return runBlocking {
            val prefs = store.data.first()
            prefs[preferenceKey]
        }
    }

    /**
     * Returns at once and the edit runs later on scope, so a getter called right after a setter
     * may still see the old value. The notification is sent only when the edit succeeds; an
     * IOException is logged and suppresses it.
     */
    private fun persistPreference(key: String, notify: Boolean = true, block: MutablePreferences.() -> Unit) {
        scope.launch {
            try {
                store.edit { prefs -> prefs.block() }
            } catch (e: IOException) {
                Timber.w(e, "Persisting local preference %s failed", key)
                return@launch
            }
            if (notify) {
                changeNotifier.notify(key)
            }
        }
    }

    /**
     * Checks whether the key is present, not its value, so a stored false still returns true.
     */
    override fun hasBooleanProperty(key: String): Boolean {
        val preferenceKey = booleanPreferencesKey(key)
        return runBlocking {
            val prefs = store.data.first()
            prefs.contains(preferenceKey)
        }
    }

    override fun setAsyncString(key: String, value: String) {
        persistPreference(key) { putStringPref(key, value, this) }
    }

    override fun setBoolean(key: String, value: Boolean) {
        persistPreference(key) { putBooleanPref(key, value, this) }
    }

    override fun setInt(key: String, value: Int) {
        persistPreference(key) { putIntPref(key, value, this) }
    }

    override fun setLong(key: String, value: Long) {
        persistPreference(key) { putLongPref(key, value, this) }
    }

    override fun setString(key: String, value: String) {
        // Persist to Preferences.
        persistPreference(key) { putStringValue(key, value, this) }
    }

    override suspend fun setUserAndSession(user: String, sessionId: String) {
        // Both values go in one edit, so readers see user and session change together; events
        // follow for USER_KEY, then SESSION_KEY.
        store.edit { prefs ->
            prefs[stringPreferencesKey(USER_KEY)] = user
            prefs[stringPreferencesKey(SESSION_KEY)] = sessionId
        }
        changeNotifier.notify(USER_KEY)
        changeNotifier.notify(SESSION_KEY)
    }

    /**
     * Key names are fixed strings; renaming one leaves values saved under the old name unread.
     */
    private companion object {
        const val APP_INSTALL_TIME_KEY = "install_time_prefs"
        const val DEVICE_ID_KEY = "deviceId"
        const val USER_KEY = "user"
        const val SESSION_KEY = "sessionId"

        /**
         * Each put helper sets one typed key on the MutablePreferences it receives and is meant to
         * run inside an edit block.
         */
        fun putInstallTime(installTime: Long, preferences: MutablePreferences) {
            preferences[longPreferencesKey(APP_INSTALL_TIME_KEY)] = installTime
        }

        fun putLongPref(key: String, value: Long, preferences: MutablePreferences) {
            preferences[longPreferencesKey(key)] = value
        }

        fun putDeviceId(deviceId: String, preferences: MutablePreferences) {
            preferences[stringPreferencesKey(DEVICE_ID_KEY)] = deviceId
        }

        fun putIntPref(key: String, value: Int, preferences: MutablePreferences) {
            preferences[intPreferencesKey(key)] = value
        }

        fun putBooleanPref(key: String, value: Boolean, preferences: MutablePreferences) {
            preferences[booleanPreferencesKey(key)] = value
        }

        fun putStringPref(key: String, value: String, preferences: MutablePreferences) {
            preferences[stringPreferencesKey(key)] = value
        }

        fun putStringValue(key: String, value: String, preferences: MutablePreferences) {
            preferences[stringPreferencesKey(key)] = value
        }
    }
}
